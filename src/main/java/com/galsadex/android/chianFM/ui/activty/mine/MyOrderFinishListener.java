/*
 * Closes MyOrderProgramActivity when the view this listener is attached to is clicked.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import android.view.View;

/**
 * 结束的监控
 */
class MyOrderFinishListener implements View.OnClickListener {

    final MyOrderProgramActivity activity;

    MyOrderFinishListener(MyOrderProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
