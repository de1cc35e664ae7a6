/*
 * StreamingHandler starts this on its own thread. It disables the shutter button, asks the
 * streaming manager to start, and re-enables the button if that fails.
 */
package com.galsadex.android.chianFM.ui.activty.live;

import com.galsadex.android.chianFM.util.publics.LogUtils;

class StartStreamingTask implements Runnable {

 final StreamingHandler handler;

 StartStreamingTask(StreamingHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity. setShutterButtonEnabled(false);
        boolean res = handler.activity.mMediaStreamingManager.startStreaming();
        // Assumes success, and is reset below if startStreaming returned false, so the last call
        // shows the real state.
        handler.activity. mShutterButtonPressed = true;
        LogUtils.error("res:" + res);
        if (!res) {
            handler.activity. mShutterButtonPressed = false;
            handler.activity. setShutterButtonEnabled(true);
        }
        // Passes the outcome to the button: true on success, false on failure.
        handler.activity. setShutterButtonPressed(handler.activity.mShutterButtonPressed);
    }
}
