/*
 * Closes FollowActivity when the view this listener is attached to is clicked.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import android.view.View;

/**
 * 结束的监控
 */
class FollowFinishListener implements View.OnClickListener {

    final FollowActivity activity;

    FollowFinishListener(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
