package com.galsadex.android.chianFM.ui.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Indicator line under a row of equal tabs; setXY follows the pager (page, offset 0..1). */
public class ChannelScllorTabView extends View {

    private final Paint paint = new Paint();
    protected int tabCount = 3;
    private int position;
    private float offset;

    public ChannelScllorTabView(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#ff6633"));
    }

    public ChannelScllorTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#ff6633"));
    }

    public void setXY(int position, float offset) {
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() / (float) tabCount;
        float left = (position + offset) * w;
        canvas.drawRect(left + w / 4, 0, left + w * 3 / 4, getHeight(), paint);
    }
}
