/*
 * Runs a repeating main-thread task that moves the pager one page per interval and jumps back to
 * page 0 after the last page. startAutoScroll and stopAutoScroll post or remove that task and set
 * autoScroll. dispatchTouchEvent uses autoScroll and stoppedByTouch to pause the loop while a
 * finger is down and to restart it on release. Detaching from the window removes the pending task.
 */
package com.galsadex.android.chianFM.modules.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner pager that moves to the next page every interval and wraps from the last page to the first.
 */
public class AutoViewPager extends ViewPager {
    private long interval = 3000;
    private boolean stopScrollWhenTouch = true;
    private int slideBorderMode;
    private boolean autoScroll;
    private boolean stoppedByTouch;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The task reposts itself after every run, even with fewer than two pages, so the loop lasts
     * until its callback is removed. With 3 pages on item 2, next is 3, so it jumps to item 0
     * without animation; on item 0 it smooth-scrolls to item 1.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next >= count ? 0 : next, next < count);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setStopScrollWhenTouch(boolean stop) {
        this.stopScrollWhenTouch = stop;
    }

    public void setSlideBorderMode(int mode) {
        this.slideBorderMode = mode;
    }

    public void startAutoScroll(int delayMs) {
        autoScroll = true;
        // Removing first keeps repeated starts from queueing a second loop.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delayMs);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            // stoppedByTouch is only set when a loop was running, so a release restarts only a
            // loop that this touch paused, and it does so after one full interval.
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll((int) interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
