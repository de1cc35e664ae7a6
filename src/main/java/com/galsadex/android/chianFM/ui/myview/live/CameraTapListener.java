/*
 * Forwards single taps on the camera preview to the view's listener, if one is set, and returns
 * false so the tap is not reported as consumed.
 */
package com.galsadex.android.chianFM.ui.myview.live;

import android.view.GestureDetector;
import android.view.MotionEvent;

class CameraTapListener extends GestureDetector.SimpleOnGestureListener {

    final CameraPreviewFrameView view;

    CameraTapListener(CameraPreviewFrameView cpfv) {
        super();
        this.view = cpfv;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (view.listener != null) {
            view.listener.onSingleTapUp(e);
        }
        return false;
    }
}
