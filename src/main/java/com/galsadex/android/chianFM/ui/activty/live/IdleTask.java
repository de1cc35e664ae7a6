/*
 * Runnable holding a PushLiveActivity reference; its run method has an empty body.
 */
package com.galsadex.android.chianFM.ui.activty.live;

class IdleTask implements Runnable {

     final PushLiveActivity activity;

    IdleTask(PushLiveActivity pushLiveActivity) {
        this.activity = pushLiveActivity;
    }

    @Override
    public void run() {
    }
}
