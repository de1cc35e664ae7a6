/*
 * Handles the server reply to an admin change for a UserManagerActivity. It logs and parses the
 * response and reloads the manager list. On code 0 it posts a message to the activity's handler.
 */
package com.galsadex.android.chianFM.ui.activty.user;

import android.os.Message;

import com.galsadex.android.chianFM.bean.LiveAdminBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;

class AdminUpdateCallback extends HttpManager.Callback {
    final UserManagerActivity activity;

    AdminUpdateCallback(UserManagerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.error(response);
        LiveAdminBean bean = JsonUtil.fromJson(response,LiveAdminBean.class);
        // The list is reloaded before the code is checked, so it refreshes even when the server
        // rejects the change.
        activity.loadManagers();
        if(bean.getCode()== 0){
            Message msg = new Message();
            msg.what = 4;
            msg.obj = bean.getCode();
            activity.handler.sendMessage(msg);
        }
    }
}
