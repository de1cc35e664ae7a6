/*
 * Pages through a fixed list of prebuilt views. Each view is added to the container when the pager
 * asks for its position, is returned as its own key, and is removed by position when destroyed.
 */
package com.galsadex.android.chianFM.adapter.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> pages;

    public ViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages.
        return pages != null ? pages.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        container.addView(pages.get(position));

        return pages.get(position);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

       container.removeView(pages.get(position));

    }

}
