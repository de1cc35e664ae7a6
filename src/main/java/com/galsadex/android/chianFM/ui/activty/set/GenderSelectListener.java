/*
 * Handles the gender popup on AuthenticationActivity: it closes the popup, stores "male" or
 * "female" in the activity's sex field from the pressed button, and redraws the sex icon.
 */
package com.galsadex.android.chianFM.ui.activty.set;

import android.view.View;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.util.publics.SexIconUtil;

class GenderSelectListener implements View.OnClickListener {
    final AuthenticationActivity activity;

    GenderSelectListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.popup.dismiss();
        switch (view.getId()) {
            case R.id.btn_select_first:
                activity.sex = "male";
                break;
            case R.id.btn_select_second:
                activity.sex = "female";
                break;
        }

        // Runs for any id, so an unmatched click redraws the icon from the unchanged value.
        SexIconUtil.setSexIcon(activity.sex, activity.sexIv);
    }
}
