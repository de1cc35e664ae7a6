/*
 * Runnable bound to a PushLiveActivity whose run method does nothing when executed.
 */
package com.galsadex.android.chianFM.ui.activty.live;

class EmptyTask implements Runnable {

  final PushLiveActivity activity;

  EmptyTask(PushLiveActivity pushLiveActivity) {
        this.activity = pushLiveActivity;
    }

    @Override
    public void run() {
    }
}
