/*
 * Handles the reply to adding the dialog's target user as admin: on code 0 it records the user's
 * fmid in AppConfig.selectedIds and posts the returned data to the dialog's handler as message 4.
 * Any other code does nothing.
 */
package com.galsadex.android.chianFM.ui.dialog.user;

import android.os.Message;

import com.galsadex.android.chianFM.bean.LiveAdminBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

class AddAdminCallback extends HttpManager.Callback {

    final UserManageDialog dialog;

    AddAdminCallback(UserManageDialog userManageDialog) {
        super();
        this.dialog = userManageDialog;
    }

    @Override
    public void onSuccess(String response) {
        LiveAdminBean bean = JsonUtil.fromJson(response, LiveAdminBean.class);
        if (bean.getCode() == 0) {
            // The id is already in the list when the message is sent.
            AppConfig.selectedIds.add(dialog.targetUser.getFmid());
            Message message = new Message();
            message.what = 4;
            message.obj = bean.getData();
            dialog.handler.sendMessage(message);

        }
    }
}
