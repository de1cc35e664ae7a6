/*
 * Runs on the thread started by FrameCaptureCallback and writes its frame to its file path through
 * the activity, then frees the bitmap.
 */
package com.galsadex.android.chianFM.ui.activty.live;

import java.io.IOException;

class SaveFrameTask implements Runnable {

     final FrameCaptureCallback callback;

    SaveFrameTask(FrameCaptureCallback frameCaptureCallback) {
        this.callback = frameCaptureCallback;
    }

    @Override
    public void run() {
        try {
        callback.activity.saveToSDCard(callback.filePath, callback.frame);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (callback.frame != null) {
                callback.frame.recycle();
                callback.frame = null;
            }
        }
    }
}
