/*
 * Handles the reply to removing the target user's admin role: the raw response is logged, then on
 * code 0 the user's fmid is dropped from AppConfig.selectedIds and message 5 is posted to the
 * dialog's handler.
 */
package com.galsadex.android.chianFM.ui.dialog.user;

import android.os.Message;

import com.galsadex.android.chianFM.bean.LiveAdminBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;

class RemoveAdminCallback extends HttpManager.Callback {

    final UserManageDialog dialog;

    RemoveAdminCallback(UserManageDialog userManageDialog) {
        super();
        this.dialog = userManageDialog;
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.error(response);
        LiveAdminBean bean = JsonUtil.fromJson(response, LiveAdminBean.class);
        if (bean.getCode() == 0) {
            // The entry is removed by the position indexOf finds, so the fmid must already be in
            // the list.
            AppConfig.selectedIds.remove(AppConfig.selectedIds.indexOf(dialog.targetUser.getFmid()));
            Message message = new Message();
            message.what = 5;
            // Only the code is sent, and it is always 0 at this point.
            message.obj = bean.getCode();
            dialog.handler.sendMessage(message);
        }
    }
}
