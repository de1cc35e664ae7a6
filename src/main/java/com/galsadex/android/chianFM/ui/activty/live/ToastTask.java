/*
 * When run, shows the given message as a long toast, using the activity's mContext.
 */
package com.galsadex.android.chianFM.ui.activty.live;

import android.widget.Toast;

class ToastTask implements Runnable {

    final String message;
     final PushLiveActivity activity;

    ToastTask(PushLiveActivity pushLiveActivity,String message) {
        this.message = message;
        this.activity=pushLiveActivity;
    }

    @Override
    public void run() {
        Toast.makeText(activity.mContext, message, Toast.LENGTH_LONG).show();
    }
}
