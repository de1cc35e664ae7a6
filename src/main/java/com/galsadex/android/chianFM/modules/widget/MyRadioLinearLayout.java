/*
 * A LinearLayout that takes over a touch gesture once it moves past the system touch slop, then
 * reports slides longer than 40 dp to a listener. onInterceptTouchEvent records the down point and
 * starts intercepting only after a move past the slop, so children still receive taps.
 * onTouchEvent compares the up point with that recorded down point and calls onRightToLeftSlide or
 * onLeftToRightSlide. The two methods share the down point through touchDownX and touchDownY.
 */
package com.galsadex.android.chianFM.modules.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.galsadex.android.chianFM.util.publics.ScreenUtil;

public class MyRadioLinearLayout extends LinearLayout {

    /**
     * Down point recorded in onInterceptTouchEvent; onTouchEvent measures the slide from it.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * True while the current gesture has moved past the slop; this is the intercept result.
     */
    private boolean mScrolling;
    float x1=0;
    float x2=0;
    float y2=0;

    public MyRadioLinearLayout(Context context) {
        this(context, null);
    }
    public MyRadioLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    public MyRadioLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                mScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Reaching the slop on either axis counts. With a slop of 8 px, a move of 3 px in
                // x and 9 px in y starts interception, and from then on the gesture goes to
                // onTouchEvent.
                if (Math.abs(touchDownX - ev.getX()) >= ViewConfiguration
                        .get(getContext()).getScaledTouchSlop() ||
                        Math.abs(touchDownY - ev.getY()) >= ViewConfiguration
                                .get(getContext()).getScaledTouchSlop()) {
                    mScrolling = true;
                } else {
                    mScrolling = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                mScrolling = false;
                break;
        }
        // Returning false on the down lets children handle the gesture first.
        return mScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                // Claiming the down is what lets this view receive the later up when no child took
                // the gesture.
                return true;
            }
            case MotionEvent.ACTION_UP:{
                x2= event.getX();
                y2 = event.getY();
                // A finger moving left or up by more than the 40 dp threshold counts as
                // right-to-left. If that threshold comes out as 120 px, a down at x=300 and an up
                // at x=150 gives 150 > 120.
                if (touchDownX - x2 > ScreenUtil.dip2px(getContext(),40f)||touchDownY - y2 > ScreenUtil.dip2px(getContext(),40f)){
                    if (mSetOnSlideListener !=null){
                        mSetOnSlideListener.onRightToLeftSlide();
                    }
                }
                // This check runs independently of the one above, so a diagonal slide of 200 px
                // left and 200 px down fires both callbacks.
                if (touchDownX - x2 < -ScreenUtil.dip2px(getContext(),40f) || touchDownY - y2 < -ScreenUtil.dip2px(getContext(),40f)){
                    if (mSetOnSlideListener !=null){
                        mSetOnSlideListener.onLeftToRightSlide();
                    }
                }
            }
        }
        // The up case falls through the switch, so every event except the down returns
        // LinearLayout's own result.
        return super.onTouchEvent(event);
    }

    /**
     * Callbacks fired on the up event; with no listener set, slides are ignored.
     */
    public interface setOnSlideListener {
        void onLeftToRightSlide();

        void onRightToLeftSlide();

    }

    private setOnSlideListener mSetOnSlideListener;
    public setOnSlideListener getmSetOnSlideListener(){
        return mSetOnSlideListener;
    }
    /**
     * Pass null to stop slide callbacks.
     */
    public void setmSetOnSlideListener(setOnSlideListener mSetOnSlideListener){
        this.mSetOnSlideListener = mSetOnSlideListener;
    }
}
