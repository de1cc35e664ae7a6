/*
 * Click listener that finishes the AboutMeActivity passed to its constructor, whichever view was
 * clicked.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import android.view.View;

class AboutMeFinishListener implements View.OnClickListener {
    final AboutMeActivity activity;

    AboutMeFinishListener(AboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
