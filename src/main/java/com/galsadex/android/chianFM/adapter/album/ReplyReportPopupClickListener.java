/*
 * Opens CommentListAdapter's shared report popup under the tapped row's report button. It first
 * writes this row's comment and an index two below the bound position into the adapter, so the
 * popup's button acts on that row.
 */
package com.galsadex.android.chianFM.adapter.album;

import android.view.View;

import com.galsadex.android.chianFM.bean.album.CommentBean;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LogUtils;

class ReplyReportPopupClickListener implements View.OnClickListener {

    final CommentListAdapter adapter;
    final CommentBean comment;
    final int position;

    ReplyReportPopupClickListener(CommentListAdapter adapter, CommentBean comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if ( !ClickThrottle.isDoubleClick() ) {
            LogUtils.info("TAG------------------->" + adapter.popupOffsetX);
            adapter.comment = comment;
            // Bound row 5 is stored as 3, the same shift the reply like listener uses.
            adapter.position = position-2;
            // Set before the popup shows so its button reflects this comment's reported state.
            adapter.reportButton.setSelected(comment.isReport());
            // Offsets are applied relative to the tapped view v.
            adapter.reportPopup.showAsDropDown(v, adapter.popupOffsetX, adapter.popupOffsetY);
        }

    }
}
