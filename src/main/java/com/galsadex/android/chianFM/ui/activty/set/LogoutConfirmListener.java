/*
 * Confirm handler for the logout dialog in SetActivity. Confirming ends the stored session and the
 * XMPP connection, resets the global user key and device id to "0", then opens MainActivity and
 * closes settings; cancelling does nothing.
 */
package com.galsadex.android.chianFM.ui.activty.set;

import android.content.Intent;

import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.main.MainActivity;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.xmpp.XmppConnectionTool;

class LogoutConfirmListener implements MessageDialog.ConfirmListener {
    final SetActivity activity;

    LogoutConfirmListener(SetActivity activity) {
        this.activity = activity;
    }

    public void onSure() {
        // Takes the current key, so it must run before the reset below.
        UserSession.getInstance().logout(AppConfig.userKey);
        // 断开 xmpp 连接
        XmppConnectionTool.getInstance().disconnect();

        AppConfig.userKey = AppConfig.deviceId = "0";

        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public void onCancle() {
    }
}
