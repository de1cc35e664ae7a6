/*
 * Runnable storing a PushLiveActivity and a flag; run tests the flag, but neither branch does
 * anything.
 */
package com.galsadex.android.chianFM.ui.activty.live;

class NoOpConditionalTask implements  Runnable {

      final   PushLiveActivity activity;

       NoOpConditionalTask(PushLiveActivity pushLiveActivity, boolean b) {
        this.activity = pushLiveActivity;
        this.flag=b;
    }
     final boolean flag;


     @Override
    public void run() {
        if (flag) {

        }
    }
}
