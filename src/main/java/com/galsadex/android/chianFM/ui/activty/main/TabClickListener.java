/*
 * Switches the MainActivity's ViewPager to the page whose index is stored as the clicked view's
 * tag.
 */
package com.galsadex.android.chianFM.ui.activty.main;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final MainActivity activity;

    TabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer; a null tag or any other type makes the unboxing cast throw.
        activity.viewPager.setCurrentItem((int) v.getTag());
    }
}
