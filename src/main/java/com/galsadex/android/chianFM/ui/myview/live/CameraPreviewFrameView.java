/*
 * GL surface that passes each touch event to a tap detector and, only when that detector does not
 * consume it, to a pinch detector. Both detectors' callback objects are constructed with this
 * view, so they can reach its listener field.
 */
package com.galsadex.android.chianFM.ui.myview.live;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** Camera preview surface of the push screens; taps focus and pinches zoom through listener. */
public class CameraPreviewFrameView extends GLSurfaceView {

    /**
     * Implemented by the owner of the view and stored in listener; the detectors' callback classes
     * receive this view at construction.
     */
    interface Listener {
        boolean onSingleTapUp(MotionEvent e);

        boolean onZoomValueChanged(float factor);
    }

    /**
     * Package-private and never assigned in this class, so the owner sets it.
     */
    Listener listener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public CameraPreviewFrameView(Context context) {
        this(context, null);
    }

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new CameraTapListener(this));
        scaleDetector = new ScaleGestureDetector(context, new CameraScaleListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees an event only when the tap detector did not consume it.
        if (!gestureDetector.onTouchEvent(event)) {
            return scaleDetector.onTouchEvent(event);
        }
        return false;
    }
}
