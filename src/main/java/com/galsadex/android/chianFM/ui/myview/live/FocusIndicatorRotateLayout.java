package com.galsadex.android.chianFM.ui.myview.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holder of the camera focus indicator, given to the streaming manager. */
public class FocusIndicatorRotateLayout extends FrameLayout {

    public FocusIndicatorRotateLayout(Context context) {
        super(context);
    }

    public FocusIndicatorRotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
