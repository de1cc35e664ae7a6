/*
 * Turns pinch gestures on the camera preview into a zoom value kept between 0.01 and 1.0 and
 * passes it to the view's listener.
 */
package com.galsadex.android.chianFM.ui.myview.live;

import android.view.ScaleGestureDetector;

class CameraScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final CameraPreviewFrameView view;
    private float zoomScale = 1.0f;

    CameraScaleListener(CameraPreviewFrameView cpfv) {
        super();
        this.view = cpfv;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        zoomScale *= detector.getScaleFactor();
        // For example 0.8 times a factor of 1.5 is 1.2, clamped to 1.0.
        zoomScale = Math.max(0.01f, Math.min(zoomScale, 1.0f));
        return view.listener != null && view.listener.onZoomValueChanged(zoomScale);
    }
}
