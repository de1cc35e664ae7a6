/*
 * Closes MineLiveActivity when the view this listener is attached to is clicked.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import android.view.View;

class MineLiveFinishListener implements View.OnClickListener {

    final MineLiveActivity activity;

    MineLiveFinishListener(MineLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
