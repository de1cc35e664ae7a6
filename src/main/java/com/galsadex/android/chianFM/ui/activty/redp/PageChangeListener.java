/*
 * Keeps SendRedEnvelopActivity's header in step with its ViewPager. While the pager scrolls, it
 * passes the page index and the fraction scrolled to the tab indicator. When a page settles, it
 * checks the anchor radio button for page 0 or the group radio button for page 1.
 */
package com.galsadex.android.chianFM.ui.activty.redp;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {


    final SendRedEnvelopActivity activity;


    PageChangeListener(SendRedEnvelopActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Halfway from page 0 to page 1 arrives as position 0 with offset 0.5, which lets the
        // indicator sit between the two tabs.
        activity.tabView.setXY(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.tabViews.length; i++) {
        }
        switch (position) {
            case 0:
                activity.anthorRadio.setChecked(true);
                break;
            case 1:
                activity.groupRadio.setChecked(true);
                break;
            // Positions other than 0 and 1 leave both radio buttons as they are.
            default:
                break;
        }
    }
}
