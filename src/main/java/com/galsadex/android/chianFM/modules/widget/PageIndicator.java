/*
 * Contract for a ViewPager page indicator that also receives the pager's page-change events, since
 * it extends OnPageChangeListener.
 */
package com.galsadex.android.chianFM.modules.widget;

import android.support.v4.view.ViewPager;

/**
 * ViewPager 页面指示器
 */

public interface PageIndicator extends ViewPager.OnPageChangeListener{


    void setViewPager(ViewPager view);     //设置ViewPager

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);        //指定当前显示的页面

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);   //设置页面发生变化时的回调，类似ViewPager的设置

    void notifyDataSetChanged();      //数据集发生变化


}
