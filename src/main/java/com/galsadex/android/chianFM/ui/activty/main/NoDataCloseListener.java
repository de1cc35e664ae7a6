/*
 * Closes the NoDataActivity when the attached view is clicked, with no other side effect.
 */
package com.galsadex.android.chianFM.ui.activty.main;

import android.view.View;

class NoDataCloseListener implements View.OnClickListener {
    final NoDataActivity activity;

    NoDataCloseListener(NoDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
