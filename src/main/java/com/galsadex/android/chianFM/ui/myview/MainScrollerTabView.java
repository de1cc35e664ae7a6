package com.galsadex.android.chianFM.ui.myview;

import android.content.Context;
import android.util.AttributeSet;

/** Tab indicator of the home screen (4 tabs). */
public class MainScrollerTabView extends ChannelScllorTabView {

    public MainScrollerTabView(Context context) {
        super(context);
        tabCount = 4;
    }

    public MainScrollerTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabCount = 4;
    }
}
