/*
 * PagerAdapter over a fixed list of prebuilt page views, where each page's key object is the view
 * itself.
 */
package com.galsadex.android.chianFM.modules.dialog.voice.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class VoiceViewPageAdapter extends PagerAdapter {
    private int mChildCount = 0;
    private List<View> lists;
    public VoiceViewPageAdapter(List<View> lists) {
        this.lists = lists;
    }
    @Override
    public int getCount() {
        return lists.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public Object instantiateItem(View container, int position) {
        try {
            // A view can have only one parent. A page still attached elsewhere, such as the root
            // it was inflated in, is detached first by clearing that parent's children.
            ViewGroup parent = (ViewGroup) lists.get(position).getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            ((ViewPager) container).addView(lists.get(position), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists.get(position);
    }
    @Override
    public void destroyItem(View container, int position, Object object) {
        try {
            ((ViewPager) container).removeView(lists.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged, the next getCount() calls return POSITION_NONE so the pager
        // rebuilds every page. After that, the default answer from the superclass is used.
        int index = POSITION_NONE;
        if (mChildCount > 0) {
            mChildCount--;
            return index;
        }
        return super.getItemPosition(object);
    }
    @Override
    public void notifyDataSetChanged() {
        // The counter is set before super runs, so the getItemPosition calls triggered by super
        // already see it.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }
}
