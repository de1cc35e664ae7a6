/*
 * Handles the image-source popup on ChangeDataActivity: it always closes the popup, then the first
 * button starts capture and the second starts picking; any other id only closes it.
 */
package com.galsadex.android.chianFM.ui.activty.set;

import android.view.View;

import com.galsadex.android.chianFM.R;

class ChangeDataChoiceListener implements View.OnClickListener {
    final ChangeDataActivity activity;

    ChangeDataChoiceListener(ChangeDataActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.popup.dismiss();
        switch (view.getId()) {
            case R.id.btn_select_first:
                activity.captureImage();
                break;
            case R.id.btn_select_second:
                activity.pickImage();
                break;
        }

    }
}
