/*
 * Wraps a list row's content and its SwipeMenuView in one FrameLayout and tracks a horizontal
 * offset. Touch events passed to onSwipe move the offset, and releasing the finger snaps it open
 * or closed. Each change requests a layout that shifts the content left by the offset and places
 * the menu just past it. The offset is clamped between 0 and the menu's current width, so swipes
 * do nothing until the menu has been measured.
 */
package com.galsadex.android.chianFM.ui.myview.cehua;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** A list row: the content slides left by the finger to reveal the menu on its right. */
public class SwipeMenuLayout extends FrameLayout {

    private final View contentView;
    private final SwipeMenuView menuView;
    private float downX;
    /**
     * Offset captured at ACTION_DOWN, so a drag continues from where the row rested instead of
     * restarting at 0.
     */
    private int baseOffset;
    /**
     * Pixels the content is shifted left: 0 means closed, and the menu width means fully open.
     */
    private int offset;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        menuView.setLayout(this);
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isOpen() {
        // The offset > 0 test keeps a zero-width, not yet measured menu from counting as open.
        return offset > 0 && offset == menuView.getWidth();
    }

    public boolean onSwipe(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                baseOffset = offset;
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left grows the offset: down at x=300 and now at 220, starting
                // from closed, gives 80.
                setOffset(baseOffset + (int) (downX - event.getX()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps at half the width: with a 200 px menu, releasing at 101 opens it and
                // releasing at 100 closes it. The false return on close reports the gesture as not
                // consumed.
                if (offset > menuView.getWidth() / 2) {
                    openMenu();
                } else {
                    closeMenu();
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void openMenu() {
        setOffset(menuView.getWidth());
    }

    public void closeMenu() {
        setOffset(0);
    }

    private void setOffset(int value) {
        // Clamps into range: with a 200 px menu, 250 becomes 200 and -30 becomes 0.
        offset = Math.max(0, Math.min(value, menuView.getWidth()));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An unspecified width lets the menu take the natural width of its buttons, while its
        // height is forced to the row's.
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // With w=1080 and offset 200, the content spans -200 to 880 and the menu spans 880 to
        // 1080.
        contentView.layout(-offset, 0, w - offset, contentView.getMeasuredHeight());
        menuView.layout(w - offset, 0, w - offset + menuView.getMeasuredWidth(), h);
    }
}
