/*
 * Shows a short toast on the activity saying whether the flash light is off or on, chosen by the
 * flag given at construction.
 */
package com.galsadex.android.chianFM.ui.activty.live;

import com.galsadex.android.chianFM.R;

class FlashLightToastTask implements Runnable {

     final PushLiveActivity activity;
     final  boolean flashOff;

    FlashLightToastTask(PushLiveActivity pushLiveActivity, boolean b) {
        this.activity = pushLiveActivity;
    this.flashOff=b;
    }

    @Override
    public void run() {
        // True selects the off message and false the on message.
        android.widget.Toast.makeText(activity, activity.getString(flashOff ? R.string.flash_light_off : R.string.flash_light_on),
                android.widget.Toast.LENGTH_SHORT).show();
    }
}
