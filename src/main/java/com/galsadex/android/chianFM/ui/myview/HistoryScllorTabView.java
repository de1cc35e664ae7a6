package com.galsadex.android.chianFM.ui.myview;

import android.content.Context;
import android.util.AttributeSet;

/** Tab indicator of the red envelope screen (2 tabs). */
public class HistoryScllorTabView extends ChannelScllorTabView {

    public HistoryScllorTabView(Context context) {
        super(context);
        tabCount = 2;
    }

    public HistoryScllorTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabCount = 2;
    }
}
