package com.galsadex.android.chianFM.ui.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Text label of the user home page buttons. */
public class MeTextView extends TextView {

    public MeTextView(Context context) {
        super(context);
    }

    public MeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        super.setText(text);
    }
}
