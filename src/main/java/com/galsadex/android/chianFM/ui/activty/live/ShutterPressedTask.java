/*
 * When run, sets the activity's mShutterButtonPressed flag to the value given at construction; no
 * view is touched here.
 */
package com.galsadex.android.chianFM.ui.activty.live;

class ShutterPressedTask implements Runnable {

   final  PushLiveActivity activity;
      final  boolean pressed;

    ShutterPressedTask(PushLiveActivity pushLiveActivity, boolean b) {
        this.activity = pushLiveActivity;
        this.pressed=b;
    }

    @Override
    public void run() {
        activity.mShutterButtonPressed = pressed;
    }
}
