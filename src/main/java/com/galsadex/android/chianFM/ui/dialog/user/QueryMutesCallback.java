/*
 * Handles the reply to the mute-list query with the same LiveAdminBean parsing as the admin query,
 * but posts the data to the dialog's handler as message 3, which keeps it apart from the admin
 * list sent as message 2.
 */
package com.galsadex.android.chianFM.ui.dialog.user;

import android.os.Message;

import com.galsadex.android.chianFM.bean.LiveAdminBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

class QueryMutesCallback extends HttpManager.Callback {

    final UserManageDialog dialog;

    QueryMutesCallback(UserManageDialog userManageDialog) {
        super();
        this.dialog = userManageDialog;
    }

    @Override
    public void onSuccess(String response) {
        LiveAdminBean bean = JsonUtil.fromJson(response, LiveAdminBean.class);
        if (bean.getCode() == 0) {
            Message message = new Message();
            message.what = 3;
            message.obj = bean.getData();
            dialog.handler.sendMessage(message);
        }
    }
}
