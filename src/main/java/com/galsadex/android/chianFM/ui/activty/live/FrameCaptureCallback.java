/*
 * Receives a captured frame from the Qiniu streaming SDK, keeps it in a field and starts a new
 * thread running SaveFrameTask, which saves it through the activity.
 */
package com.galsadex.android.chianFM.ui.activty.live;

import android.graphics.Bitmap;

import com.qiniu.pili.droid.streaming.FrameCapturedCallback;

class FrameCaptureCallback implements FrameCapturedCallback   {

    // activity that owns the capture request and saves the frame
    final PushLiveActivity activity;
    final String filePath;
    /**
     * Shared with SaveFrameTask, which recycles the bitmap and clears this field after saving.
     */
    Bitmap frame;

    FrameCaptureCallback(PushLiveActivity activity, String path ) {
        this.activity=activity;
        filePath=path;
    }

    @Override
    public void onFrameCaptured(Bitmap bmp) {
        // A null frame is ignored and no thread starts.
        if (bmp != null) {
             this.frame = bmp;
            new Thread(new SaveFrameTask(this)).start();
        }
    }
}
