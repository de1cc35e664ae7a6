/*
 * Dispatches message codes on the given Looper to the activity's streaming manager. Code 0 starts
 * streaming, 1 stops it, 2 applies the zoom, 3 toggles mute and 4 toggles the beauty filter. The
 * state flags live on the activity, and each toggle flips its flag before passing it on, so the
 * flag and the manager agree.
 */
package com.galsadex.android.chianFM.ui.activty.live;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;

class StreamingHandler extends Handler {

    final PushLiveActivity activity;

    StreamingHandler(PushLiveActivity pushLiveActivity, Looper looper) {
        super(looper);
        this.activity = pushLiveActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // start streaming
                // Starting is handed to a fresh thread, while stopping below runs directly on this
                // handler's looper.
                new Thread(new StartStreamingTask(this)).start();
                break;

            case 1: // stop streaming
                // Acts only while streaming is marked as pressed; otherwise the message is
                // dropped.
                if (activity.mShutterButtonPressed) {
                    //停止直播
                    activity. setShutterButtonEnabled(false);
                    boolean res = activity.mMediaStreamingManager.stopStreaming();
                    // On failure, streaming is treated as still running and the button is enabled
                    // again.
                    if (!res) {
                        activity. mShutterButtonPressed = true;
                        activity. setShutterButtonEnabled(true);
                    }
                    activity. setShutterButtonPressed(activity.mShutterButtonPressed);
                }
                break;
            case 2: // apply zoom
                // Uses the value mCurrentZoom holds when the message is handled, not when it was
                // sent.
                activity. mMediaStreamingManager.setZoomValue(activity.mCurrentZoom);
                break;
            case 3: // toggle mute
                activity. mIsNeedMute = !activity.mIsNeedMute;
                activity. mMediaStreamingManager.mute(activity. mIsNeedMute);
                break;
            case 4: // toggle beauty filter
                activity. mIsNeedFB = !activity.mIsNeedFB;
                activity. mMediaStreamingManager.setVideoFilterType(activity. mIsNeedFB ? CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY : CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);
                break;
            default:
                // Any code outside 0 to 4 is only logged.
                LogUtils.error("Invalid message");
                break;
        }


    }
}
