/*
 * Handles the reply to the admin-list query: the response is parsed as a LiveAdminBean and, when
 * its code is 0, its data is posted to the dialog's handler as message 2.
 */
package com.galsadex.android.chianFM.ui.dialog.user;

import android.os.Message;

import com.galsadex.android.chianFM.bean.LiveAdminBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

class QueryAdminsCallback extends HttpManager.Callback {

    final UserManageDialog dialog;

    QueryAdminsCallback(UserManageDialog userManageDialog) {
        super();
        this.dialog = userManageDialog;
    }

    @Override
    public void onSuccess(String response) {
        LiveAdminBean bean = JsonUtil.fromJson(response, LiveAdminBean.class);
        // A non-zero code sends nothing, so the dialog gets no update.
        if (bean.getCode() == 0) {
            Message message = new Message();
            message.what = 2;
            message.obj = bean.getData();
            dialog.handler.sendMessage(message);
        }
    }
}
