/*
 * Receives message 0 from UserInfoCallback once the profile has loaded. It binds the profile to
 * the views and then requests the live history, in that order. Other message codes are ignored.
 */
package com.galsadex.android.chianFM.ui.activty.user;

import android.os.Handler;
import android.os.Message;

class UserHomeHandler extends Handler {
    final UserHomeActivity activity;

    UserHomeHandler(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.bindUserInfo();
                activity.loadLives();
                break;
        }
    }

}
