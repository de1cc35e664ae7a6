/*
 * Moves SendRedEnvelopActivity's pager to the page whose index setupTabs stored as the clicked
 * view's tag.
 */
package com.galsadex.android.chianFM.ui.activty.redp;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final SendRedEnvelopActivity activity;

    TabClickListener(SendRedEnvelopActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // The cast unboxes an Integer tag, so a view without an integer tag would throw here.
        activity.viewPager.setCurrentItem((int) v.getTag());
    }

}
