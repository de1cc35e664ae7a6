package com.galsadex.android.chianFM.ui.myview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.bean.LiveMucHolder;

/** A TextView built from coloured, clickable segments (sender name, gift, message body). */
public class ColorfulTextView extends TextView {

    public interface OnTextClickListener {
        void onTextClick(ColorfulTextView textView, int position, String text);
    }

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int segments;

    public ColorfulTextView(Context context) {
        super(context);
    }

    public ColorfulTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        builder.clear();
        segments = 0;
        setText("");
    }

    /** Appends one segment in the holder's colour and size (sp). */
    public void setData(final LiveMucHolder muc, final OnTextClickListener listener) {
        final int index = segments++;
        final String text = muc.getText() == null ? "" : muc.getText();
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onTextClick(ColorfulTextView.this, index, text);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(muc.getColor());
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(muc.getTextSize(), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(builder);
    }
}
