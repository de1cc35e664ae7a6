/*
 * Parses the mute-state reply for a UserManageDialog and hands its data to the dialog's handler as
 * message what 1.
 */
package com.galsadex.android.chianFM.ui.dialog.user;

import android.os.Message;

import com.galsadex.android.chianFM.bean.LiveAdminBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

class LiveAdminCallback extends HttpManager.Callback {
final UserManageDialog dialog;

    LiveAdminCallback(UserManageDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onSuccess(String content) {
        LiveAdminBean bean = JsonUtil.fromJson(content,LiveAdminBean.class);
        // A reply with any other code is dropped, so the dialog keeps its current mute label; the
        // handler casts the data to int.
        if (bean.getCode() == 0) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = bean.getData();
            dialog.handler.sendMessage(msg);
        }
    }
}
