/*
 * Extends ListView so that a row can be dragged sideways to slide out a menu, while vertical drags
 * still scroll the list. setAdapter wraps the caller's adapter in a SwipeMenuAdapter. onTouchEvent
 * sorts each gesture into scrolling or swiping by its first movement past a slop, then forwards
 * swipe events to the touched row's SwipeMenuLayout. touchState, touchedPosition and activeLayout
 * carry over from one touch event to the next. activeLayout points at the single row whose menu
 * may be open; onTouchEvent and openMenu both close it before another takes its place.
 */
package com.galsadex.android.chianFM.ui.myview.cehua;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
    /**
     * Gesture class kept in touchState: NONE until the finger passes a slop, then SWIPE_MENU or
     * SCROLL for the rest of that gesture.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_SWIPE_MENU = 1;
    private static final int STATE_SCROLL = 2;

    private int touchState;
    /**
     * Adapter position under the last ACTION_DOWN or openMenu call; set to -1 when a swipe ends
     * with the menu closed.
     */
    private int touchedPosition;
    private float downX;
    private float downY;

    /**
     * init converts these dp values to pixels in place, so it must run once per instance; each
     * constructor calls it exactly once.
     */
    private int verticalSlop = 5;
    private int horizontalSlop = 3;

    /**
     * Stored for other classes in the package; this class itself never reads menuCreator or
     * menuClickListener.
     */
    SwipeMenuCreator menuCreator;
    OnMenuItemClickListener menuClickListener;
    /**
     * Row whose menu is being dragged or is open; while it is null, every event except ACTION_DOWN
     * skips the swipe logic.
     */
    SwipeMenuLayout activeLayout;

    private OnSwipeListener swipeListener;

    private Interpolator openInterpolator;
    private Interpolator closeInterpolator;


    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Example: at density 2.0 the 3 dp horizontal slop becomes 6 px and the 5 dp vertical slop
        // becomes 10 px; at density 1.5 the 3 dp gives 4.5, which dpToPx truncates to 4.
        horizontalSlop = dpToPx(horizontalSlop);
        verticalSlop = dpToPx(verticalSlop);
        touchState = STATE_NONE;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter set here is wrapped together with a reference to this list, so the list's
        // own adapter is the SwipeMenuAdapter and not the one passed in.
        super.setAdapter(new SwipeMenuAdapter(this, getContext(), adapter));
    }

    public void setCloseInterpolator(Interpolator interpolator) {
        closeInterpolator = interpolator;
    }

    public void setOpenInterpolator(Interpolator interpolator) {
        openInterpolator = interpolator;
    }

    public Interpolator getOpenInterpolator() {
        return openInterpolator;
    }

    public Interpolator getCloseInterpolator() {
        return closeInterpolator;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN && activeLayout == null) return super.onTouchEvent(ev);
        boolean handled = true;
        int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                int oldPosition = touchedPosition;
                downX = ev.getX();
                downY = ev.getY();
                touchState = STATE_NONE;
                touchedPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Touching the same row again while its menu is open resumes swiping at once,
                // skipping the slop test, so the open menu can be dragged back.
                if (touchedPosition == oldPosition && activeLayout != null && activeLayout.isOpen()) {
                    touchState = STATE_SWIPE_MENU;
                    activeLayout.onSwipe(ev);
                    return true;
                }
                // pointToPosition gives an adapter position, and subtracting the first visible
                // position turns it into a child index. For a touch outside any row the index is
                // negative, getChildAt returns null, and the instanceof test fails.
                int index = touchedPosition - getFirstVisiblePosition();
                View view = getChildAt(index);
                // An open menu on a different row is closed by this touch, and the DOWN goes to
                // the list with activeLayout cleared, so the rest of the gesture scrolls or clicks
                // normally.
                if (activeLayout != null && activeLayout.isOpen()) {
                    activeLayout.closeMenu();
                    activeLayout = null;
                    return super.onTouchEvent(ev);
                }
                if (view instanceof SwipeMenuLayout) {
                    activeLayout = (SwipeMenuLayout) view;
                }
                if (activeLayout != null) {
                    activeLayout.onSwipe(ev);
                }
                break;
            case  MotionEvent.ACTION_UP:
                // At the end of a swipe the row handles the release first. If its menu ended
                // closed, the position and layout are dropped, so onSwipeEnd receives -1. The list
                // then gets ACTION_CANCEL instead of ACTION_UP, so the release is not taken as an
                // item click.
                if (touchState == STATE_SWIPE_MENU) {
                    if (activeLayout != null) {
                        activeLayout.onSwipe(ev);
                        if (!activeLayout.isOpen()) {
                            touchedPosition = -1;
                            activeLayout = null;
                        }
                    }
                    if (swipeListener != null) {
                        swipeListener.onSwipeEnd(touchedPosition);
                    }
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return handled;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Stops any parent from intercepting the rest of this gesture once it moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                float dy = Math.abs((ev.getY() - downY));
                float dx = Math.abs((ev.getX() - downX));
                // Once swiping, each move drives the row, the selector highlight is cleared, and
                // the list receives this event rewritten as ACTION_CANCEL so it drops its own
                // press and scroll tracking. setAction changes the caller's event object itself.
                if (touchState == STATE_SWIPE_MENU) {
                    if (activeLayout != null) {
                        activeLayout.onSwipe(ev);
                    }
                    getSelector().setState(new int[] { 0 });
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return handled;
                } else if (touchState == STATE_NONE) {
                    // The state is decided only once per gesture, and vertical is tested first.
                    // With slops of 10 and 6 px, a move of dy 12 and dx 8 becomes a scroll.
                    if (Math.abs(dy) > verticalSlop) {
                        touchState = STATE_SCROLL;
                    } else if (dx > horizontalSlop) {
                        touchState = STATE_SWIPE_MENU;
                        if (swipeListener != null) {
                            swipeListener.onSwipeStart(touchedPosition);
                        }
                    }
                }
                break;
        }

        // Events reach ListView unchanged in three cases: a DOWN that may start a swipe, a move
        // while the gesture is undecided or scrolling, and an UP that does not end a swipe.
        handled = super.onTouchEvent(ev);
        return handled;
    }

    private MotionEvent transformEvent(MotionEvent e) {
        float width = getWidth();
        float height = getHeight();
        float newX = (e.getY() / height) * width;
        float newY = (e.getX() / width) * height;
        e.setLocation(newX, newY);
        return e;
    }

    /**
     * open target menu
     * @param pos target visible pos
     */
    public void openMenu(int pos) {
        // pos is an adapter position and must be on screen, or nothing happens; rows that are not
        // a SwipeMenuLayout are ignored too.
        if (pos < getFirstVisiblePosition() || pos > getLastVisiblePosition()) return;
        View view = getChildAt(pos - getFirstVisiblePosition());
        if (view instanceof SwipeMenuLayout) {
            // Recording the position makes a later DOWN on this row resume the open menu.
            touchedPosition = pos;
            if (activeLayout != null && activeLayout.isOpen()) {
                activeLayout.closeMenu();
            }
            activeLayout = (SwipeMenuLayout) view;
            activeLayout.openMenu();
        }
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.menuClickListener = onMenuItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.swipeListener = onSwipeListener;
    }

    public static interface OnMenuItemClickListener {
        public void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public static interface OnSwipeListener {
        public void onSwipeStart(int position);

        public void onSwipeEnd(int position);
    }
}
