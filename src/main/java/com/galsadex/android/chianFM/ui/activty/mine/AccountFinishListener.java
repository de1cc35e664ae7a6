/*
 * Click listener that finishes the AccountActivity handed to its constructor, regardless of which
 * view fired.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import android.view.View;

class AccountFinishListener implements View.OnClickListener {
    final AccountActivity activity;

    AccountFinishListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
