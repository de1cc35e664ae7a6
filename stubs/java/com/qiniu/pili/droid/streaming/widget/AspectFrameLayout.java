// Stand-in for Qiniu PLDroidMediaStreaming (com.qiniu.pili.droid.streaming.widget): preview container.
package com.qiniu.pili.droid.streaming.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectFrameLayout extends FrameLayout {
    public enum SHOW_MODE { FULL, REAL }

    private SHOW_MODE showMode = SHOW_MODE.REAL;

    public AspectFrameLayout(Context context) {
        super(context);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored here; the SDK's layout sizes its preview by this mode.
     */
    public void setShowMode(SHOW_MODE mode) {
        showMode = mode;
    }
}
