/*
 * When run, shows or hides the activity's live_pre view according to the activity's isLoadingPre
 * flag.
 */
package com.galsadex.android.chianFM.ui.activty.live;

import android.view.View;

class PreviewVisibilityTask implements Runnable {

  final PushLiveActivity activity;

  PreviewVisibilityTask(PushLiveActivity pushLiveActivity) {
        this.activity = pushLiveActivity;
    }

    @Override
    public void run() {
        // Nothing happens if the view is null.
        if (activity.live_pre != null) {
            if (activity.isLoadingPre) {
                activity.live_pre.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the view's layout space, unlike GONE.
                activity.live_pre.setVisibility(View.INVISIBLE);
            }
        }
    }
}
