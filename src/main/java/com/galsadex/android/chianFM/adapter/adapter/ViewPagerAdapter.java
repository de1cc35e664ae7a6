/*
 * Pages a fixed list of prebuilt views in a ViewPager, with each page's view doubling as its key
 * object. After notifyDataSetChanged, getItemPosition reports pages as gone for a number of calls
 * equal to the page count, so the pager rebuilds them.
 */
package com.galsadex.android.chianFM.adapter.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * View适配器
 */
public class ViewPagerAdapter extends PagerAdapter {

    private List<View> pages;
    /**
     * Number of upcoming getItemPosition calls that must still answer POSITION_NONE; set by
     * notifyDataSetChanged.
     */
    private int skipCount = 0;

    public ViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        try {
			/* 先从原父布局中移除页面 */
            ViewGroup vg = (ViewGroup) pages.get(position).getParent();
            // A view can only be added while it has no parent, so the page's old parent is emptied
            // first.
            if (vg != null) {
                vg.removeAllViews();
            }
            ((ViewPager) container).addView(pages.get(position), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pages.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        try {
            ((ViewPager) container).removeView(pages.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        if (skipCount > 0) {
            skipCount--;
            return PagerAdapter.POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        // Example: with 3 pages, the next 3 getItemPosition calls return POSITION_NONE, so the
        // pager destroys and re-instantiates those pages instead of keeping them.
        skipCount = getCount();
        super.notifyDataSetChanged();
    }
}
