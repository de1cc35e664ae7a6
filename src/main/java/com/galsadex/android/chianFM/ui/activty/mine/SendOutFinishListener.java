/*
 * Closes SendOutActivity when the view this listener is attached to is clicked.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import android.view.View;

class SendOutFinishListener implements View.OnClickListener {

    final SendOutActivity activity;

    SendOutFinishListener(SendOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();//结束
    }
}
