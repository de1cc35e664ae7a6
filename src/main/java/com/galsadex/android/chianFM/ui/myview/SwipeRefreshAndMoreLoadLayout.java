package com.galsadex.android.chianFM.ui.myview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/** Pull-to-refresh container of the programme lists. */
public class SwipeRefreshAndMoreLoadLayout extends SwipeRefreshLayout {

    public SwipeRefreshAndMoreLoadLayout(Context context) {
        super(context);
    }

    public SwipeRefreshAndMoreLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
