/*
 * Opens CommentAdapter's shared report popup beneath the tapped row's report button. It first
 * stores the row's comment and unshifted position in the adapter for the popup's button to use.
 */
package com.galsadex.android.chianFM.adapter.album;

import android.view.View;

import com.galsadex.android.chianFM.bean.album.CommentBean;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LogUtils;

class ReportPopupClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final CommentBean comment;
    final int position;

    ReportPopupClickListener(CommentAdapter adapter, CommentBean comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Rapid repeat taps reported by ClickThrottle neither change the stored row nor reopen the
        // popup.
        if ( !ClickThrottle.isDoubleClick() ) {
            LogUtils.info("TAG------------------->" + adapter.popupOffsetX);
            adapter.comment = comment;
            adapter.position = position;
            // Set before showing so the popup's button reflects whether this comment is already
            // reported.
            adapter.reportButton.setSelected(comment.isReport());
            // The popup anchors to the tapped view v, shifted by the adapter's negative offsets.
            adapter.reportPopup.showAsDropDown(v, adapter.popupOffsetX, adapter.popupOffsetY);
        }

    }
}
