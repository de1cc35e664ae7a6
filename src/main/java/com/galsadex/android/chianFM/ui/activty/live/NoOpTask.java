/*
 * Runnable that keeps a PushLiveActivity reference and does nothing when run.
 */
package com.galsadex.android.chianFM.ui.activty.live;

class NoOpTask implements  Runnable {

     final PushLiveActivity activity;

    NoOpTask(PushLiveActivity pushLiveActivity) {
        this.activity = pushLiveActivity;
    }

    @Override
    public void run() {
    }
}
