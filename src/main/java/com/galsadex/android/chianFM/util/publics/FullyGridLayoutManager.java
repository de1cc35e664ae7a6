/*
 * Makes a grid RecyclerView as large as all its content, so it can sit inside a scrolling parent.
 * onMeasure takes each item from the recycler and has measureFirstChild measure it into the shared
 * childSize array. It sums the sizes of items that start a row (vertical) or a column
 * (horizontal), and an EXACTLY spec then replaces the sum. Vertical scrolling is turned off and
 * index errors during layout are caught, so the grid shows every item and scrolling is left to the
 * parent.
 */
package com.galsadex.android.chianFM.util.publics;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * GridLayoutManager 解决 RecyclerView 和ScrollView 滑动冲突的问题
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();
    /**
     * Scratch output of measureFirstChild: [0] is the width and [1] the height of the last
     * measured item, margins included.
     */
    private int[] childSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public FullyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Sums the size of the first item of each row (or column) along the orientation and takes
        // the cross size from item 0. For example, vertical with three 100px items and one span gives height 300.
        for (int i = 0; i < getItemCount(); i++) {
            measureFirstChild(recycler, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    childSize);
            if (getOrientation() == HORIZONTAL) {
                // Span index 0 marks the first item of a new row or column. With 2 spans and 5
                // vertical items of 100px, items 0, 2 and 4 add up to 300. Later items in a row
                // add nothing, even when they are taller.
                if (getSpanSizeLookup().getSpanIndex(i, getSpanCount()) == 0) {
                    width = width + childSize[0];
                }
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                if (getSpanSizeLookup().getSpanIndex(i, getSpanCount()) == 0) {
                    height = height + childSize[1];
                }
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }
        // EXACTLY replaces the summed size with the given one. The empty AT_MOST and UNSPECIFIED
        // cases keep the sum, so falling through changes nothing.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);
    }

    private void measureFirstChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] childSize) {
        // If getting or measuring the view throws, nothing is logged and childSize keeps the
        // previous item's values for onMeasure to use.
        try {
            // Measures the view at the given position.
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The list's padding is taken from each parent spec before the child's own layout
                // params choose its spec.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                // Margins are added so the sum covers the space each item takes.
                childSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                childSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // Handed back to the recycler so the real layout can reuse it.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
        } finally {
        }
    }

    /**
     * 忽略布局时抛出的 IndexOutOfBoundsException
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // A caught exception is printed and this layout pass ends without rethrowing.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean canScrollVertically() {
        // The grid never scrolls vertically itself, whatever its orientation.
        return false;
    }

}
