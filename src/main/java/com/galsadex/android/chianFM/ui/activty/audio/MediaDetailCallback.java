/*
 * Handles the media-detail response for MediaDetailPanel. On code 0 it stores the detail on the
 * panel, notifies the panel's listener, then refreshes the follow state, comment preview, comment
 * section, counts and scroll position. Errors are only logged.
 */
package com.galsadex.android.chianFM.ui.activty.audio;

import com.galsadex.android.chianFM.bean.album.MediaDetailResult;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;

/**
 * 音频点播详情回调
 */
class MediaDetailCallback extends HttpManager.Callback {

    final MediaDetailPanel owner;

    MediaDetailCallback(MediaDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        MediaDetailResult detailResult = JsonUtil.fromJson(result, MediaDetailResult.class);
        if (detailResult.getCode() == 0) {
            owner.mediaDetail = detailResult.getData();
            // The listener is called before the panel's own fields below are refreshed.
            owner.callback.onDetailLoaded(owner.mediaDetail);

            // following has to be set before updateCommentCount, which also redraws the follow
            // button from it.
            owner.following = owner.mediaDetail.isFollow();
            owner.commentAdapter.setData(detailResult.getData().getComments());
            MediaDetailPanel.applyCommentVisibility(owner, detailResult.getData().getComments().size() > 0);
            owner.updateCommentCount();
            owner.scrollView.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onError(String ex) {
        super.onError(ex);
        LogUtils.info("TAG----------------->失败");
    }
}
