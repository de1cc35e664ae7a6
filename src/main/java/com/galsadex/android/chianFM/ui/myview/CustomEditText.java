package com.galsadex.android.chianFM.ui.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** Chat input box of the live rooms. */
public class CustomEditText extends EditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
