// Stand-in for Qiniu PLDroidMediaStreaming (com.qiniu.pili.droid.streaming): frame capture callback.
package com.qiniu.pili.droid.streaming;

import android.graphics.Bitmap;

public interface FrameCapturedCallback {
    void onFrameCaptured(Bitmap bmp);
}
