/*
 * Handles the two-button popup on AuthenticationActivity: it closes the popup, sets the activity's
 * isAnchor flag from the pressed button, and shows the broadcast section only while that flag is
 * true.
 */
package com.galsadex.android.chianFM.ui.activty.set;

import android.view.View;

import com.galsadex.android.chianFM.R;

class BooleanChoiceListener implements View.OnClickListener {
    final AuthenticationActivity activity;

    BooleanChoiceListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.popup.dismiss();
        switch (view.getId()) {
            case R.id.btn_select_first:
                activity.isAnchor = true;
                break;
            case R.id.btn_select_second:
                activity.isAnchor = false;
                break;
        }

        // An unmatched id keeps the old flag, and visibility still follows it.
        if (activity.isAnchor) {
            activity.broadcastView.setVisibility(View.VISIBLE);
        } else {
            activity.broadcastView.setVisibility(View.GONE);
        }
    }
}
