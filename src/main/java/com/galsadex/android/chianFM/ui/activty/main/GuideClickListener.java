/*
 * On a click, opens the MainActivity from the modules.main package and then finishes the
 * GuideActivity, so Back does not return to the guide.
 */
package com.galsadex.android.chianFM.ui.activty.main;

import android.content.Intent;
import android.view.View;

class GuideClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, com.galsadex.android.chianFM.modules.main.MainActivity.class));
        activity.finish();
    }
}
