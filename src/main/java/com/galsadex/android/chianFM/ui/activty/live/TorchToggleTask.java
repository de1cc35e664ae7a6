/*
 * Flips the torch: if mIsTorchOn is false it sets the flag and turns the light on, otherwise it
 * clears the flag and turns the light off. Then it reports the new state through setTorchEnabled.
 */
package com.galsadex.android.chianFM.ui.activty.live;

//闪光灯控制模块
class TorchToggleTask implements  Runnable {

     final PushLiveActivity activity;

    TorchToggleTask(PushLiveActivity pushLiveActivity) {
        this.activity = pushLiveActivity;
    }

    @Override
    public void run() {
        if (!activity.mIsTorchOn) {
            //打开闪光灯
            activity.mIsTorchOn = true;
            activity.mMediaStreamingManager.turnLightOn();
        } else {
            //关闭闪光灯
            activity.mIsTorchOn = false;
            activity.mMediaStreamingManager.turnLightOff();
        }
        // Called after either branch, so the UI always receives the updated flag.
        activity.setTorchEnabled(activity.mIsTorchOn);
    }
}
