/*
 * Runs a scrolling comment overlay: a fixed pool of hidden item views is made up front, and a
 * Handler loop gives list entries to idle items and slides each from right to left. Each message
 * shows at most one item and queues the next message, so items inside a pass through the list
 * start 600 ms apart. Each item's ObjectAnimator is kept in its view tag, which startScroll,
 * cancelScroll and the handler share to pause, resume and skip busy items. Selection state is
 * shared with the click listener through package-private fields.
 */
package com.galsadex.android.chianFM.ui.myview.danmu;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.danmu.DanmuBean;

import java.util.ArrayList;
import java.util.Random;

public class BarrageLayout extends FrameLayout{

	public static final int DEFAULT_COUNT = 50;
	public static final boolean DEFAULT_CLICKABLE = false;
	public static final int DEFAULT_ROWS = 3;
	private ArrayList<DanmuBean> mDanmuList = new ArrayList<DanmuBean>();
	private Handler mHandler = new DanmuHandler();
	private int mCurrentIndex;
	private int mStep = 1;
	private long mLastTime = 0;
	private boolean mWaitingLoop = true;
	private Random mRandom = new Random();
	private boolean mRunning = false;
	private boolean mInitialized = false;
	private int mMaxChildren = DEFAULT_COUNT;
	boolean mClickable = DEFAULT_CLICKABLE;
	/**
	 * Item held still by a tap; the handler skips it and does not show an entry equal to its entry
	 * while it stays selected.
	 */
	BarrageView mSelectedView;
	private int mRowCount = DEFAULT_ROWS;
	private boolean mAutoRows;
	private int mRowHeight;
	private ArrayList<Integer> mRowList;
	
	public BarrageLayout(Context context) {
        this(context, null);
    }
	public BarrageLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public BarrageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attributes are read by their position in the BarrageLayout styleable array, so these
		// indexes must match the order declared there.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BarrageLayout);
		mClickable = array.getBoolean(0, DEFAULT_CLICKABLE);
		mMaxChildren = array.getInt(2, DEFAULT_COUNT);
		mRowCount = array.getInt(4, DEFAULT_ROWS);
		mAutoRows = array.getBoolean(3, false);
		array.recycle();
		mRowHeight = dipToPx(context, 26);
		initChildren();
	}
	
	private void initChildren() {
		mInitialized = true;
		// With auto rows on, the fixed height of 600 sets the row count: at density 2 a row is 52
		// px, so 600 / 52 gives 11 rows.
		initRows(600);
		// All item views are created here, hidden, and reused by the handler, so mMaxChildren caps
		// how many items can scroll at once.
		for (int i = 0; i < mMaxChildren; i++) {
			BarrageView barrage = new BarrageView(getContext());
			addView(barrage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			barrage.setVisibility(View.GONE);
			barrage.setOnClickListener(new BarrageClickListener(this));
		}
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

	@Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
	
	public void setIsClickable(boolean click){
		mClickable = click;
	}
	
	
	public void addDanmuList(ArrayList<DanmuBean> danmus){
		if (danmus != null) {
			mDanmuList.addAll(danmus);
		}
	}
	
	public void addDanmu(DanmuBean danmu){
        clearDanmu();
		if (mDanmuList.size()==0){
            mDanmuList.add(danmu);
        }else{
            int index = mCurrentIndex%mDanmuList.size();
            mDanmuList.add(index, danmu);
        }

	}

	public void clearDanmu(){
        mDanmuList.clear();
    }

	public void clearSelection(){
		if (mSelectedView != null) {
			mSelectedView.setSelected(false);
			startScroll(mSelectedView);
			mSelectedView = null;
		}
	}

	/**
	 * With a selection only that item resumes; otherwise all items restart, and a one-entry list
	 * restarts even while running.
	 */
	public void resumeBarrage() {
		if (mSelectedView != null) {
			startScroll(mSelectedView);
		} else if (!mRunning || mDanmuList.size()==1) {
			startAllBarrage();
		}
	}

	public void startBarrage(){
		mRunning = true;
		mHandler.sendEmptyMessage(0);
	}

	public void startAllBarrage(){
		mRunning = true;
		for (int i = 0; i < getChildCount(); i++) {
			startScroll((BarrageView) getChildAt(i));
		}
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * Cancelling leaves each item at its current translationX, so a later startScroll goes on from
	 * that spot.
	 */
	public void pauseBarrage() {
		mRunning = false;
		mHandler.removeMessages(0);
		for (int i = 0; i < getChildCount(); i++) {
			cancelScroll(getChildAt(i));
		}
	}

	public void stopBarrage() {
		mRunning = false;
		mHandler.removeMessages(0);
		clearDanmu();
		mWaitingLoop = true;
		mStep = 1;
		mLastTime = 0;
		int i = 0;
		for (i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			view.setVisibility(View.GONE);
			cancelScroll(view);
		}
	}

	@SuppressLint("NewApi")
	void startScroll(View view) {
		// Hidden items and items already past the left edge have nothing left to scroll.
		if (view.getVisibility() != View.VISIBLE
				|| view.getTranslationX() <= -view.getMeasuredWidth()) {
			return;
		}
		ObjectAnimator scroll = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), -view.getMeasuredWidth());
		scroll.setInterpolator(new LinearInterpolator());
		// The duration is the share of the full 8000 ms pass still ahead: in a 1000 px layout, a
		// 200 px item at translationX 400 gets (400 + 200) / 1200 * 8000 = 4000 ms.
		int duration = (int) ((view.getTranslationX() + view.getMeasuredWidth()) * 1.0f / (getMeasuredWidth() + view.getMeasuredWidth()) * 8000.0f);
		scroll.setDuration(duration);
		view.setTag(scroll);
		scroll.start();
	}

	final void cancelScroll(View view) {
		ObjectAnimator scroll = (ObjectAnimator) view.getTag();
		if (scroll != null) {
			scroll.cancel();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		pauseBarrage();
	}

	/**
	 * Takes one of the first two rows at random and moves it to the end, so rows used recently are
	 * less likely to come next; the list needs at least two entries.
	 */
	private int getNextRow() {
		int index = mRandom.nextInt(2);
		int row = mRowList.remove(index);
		mRowList.add(row);
		return row;
	}


	class DanmuHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			if(mDanmuList.size()==0||!mRunning||getChildCount()==0) return;
			// Child and entry are chosen by the same counter: with 50 children and 3 entries,
			// counter 4 uses child 4 and entry 1.
			final BarrageView barrage = (BarrageView) getChildAt(mCurrentIndex%getChildCount());
			if (barrage == null) {
				return;
			}
			ObjectAnimator scroll = (ObjectAnimator) barrage.getTag();
			// Busy or selected items are not reused; the counter still advances so the next
			// message tries the next child and entry.
			if (scroll != null && scroll.isRunning()) {
				mCurrentIndex++;
				scheduleNext();
				return;
			} else if (barrage.isSelected()) {
				mCurrentIndex++;
				scheduleNext();
				return;
			}

			DanmuBean danmu = mDanmuList.get(mCurrentIndex%mDanmuList.size());
			barrage.bringToFront();
			if (mSelectedView != null) {
				mSelectedView.bringToFront();
				if (mSelectedView.danmu.equals(danmu)) {
					mCurrentIndex++;
					scheduleNext();
					return;
				}
			}

			barrage.setVisibility(View.VISIBLE);
			barrage.setData(danmu);
			// Measuring with no limits gives the item its natural width, which the animation needs
			// to end fully past the left edge.
			barrage.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
	        		MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int width = barrage.getMeasuredWidth();
			int parentWidth = getMeasuredWidth();
			
			barrage.setTranslationY(mRowHeight * getNextRow());
			barrage.setTranslationX(0);
			scroll = ObjectAnimator.ofFloat(barrage, "translationX", parentWidth, -width);
			scroll.setInterpolator(new LinearInterpolator());
			scroll.setDuration(8000);
			scroll.start();
			BarrageLayout.this.mRunning = true;
			barrage.setTag(scroll);
			mCurrentIndex++;
			scheduleNext();
		}
	}

	public ArrayList<DanmuBean> getData() {
		return mDanmuList;
	}

	// 处理不同情况的弹幕切换
	private void scheduleNext() {
		// A counter that is a multiple of the list size means a pass has ended; the next pass is
		// queued after 8000 ms only when mWaitingLoop is false, while items inside a pass are 600
		// ms apart.
		if (mCurrentIndex%mDanmuList.size()==0) {
			if (!mWaitingLoop) {
				mHandler.sendEmptyMessageDelayed(0, 8000);
			}
		}else{
			mHandler.sendEmptyMessageDelayed(0, 600);
		}
	}

	public boolean isRunning() {
		return mRunning;
	}

	public static int dipToPx(Context context, float dpVal) {
    	// Adding 0.5 rounds to the nearest pixel: 26 dp at density 2.75 is 71.5 and becomes 72.
    	return (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5f);
    }

	private void initRows(int height) {
		// Auto rows fills the given height with whole rows; otherwise the row count from the
		// attributes is kept.
		if (mAutoRows && height > 0) {
			mRowCount = height / mRowHeight;
		}
		if (mRowList != null) {
			mRowList.clear();
		} else {
			mRowList = new ArrayList<Integer>();
		}
		for (int i = 0; i < mRowCount; i++) {
			mRowList.add(i);
		}
	}
	
}
