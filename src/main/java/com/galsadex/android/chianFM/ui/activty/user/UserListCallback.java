/*
 * Fills a UserManagerActivity's manager list from a server reply. On code 0 the parsed data
 * replaces the adapter's items and the count label is refreshed; errors are only logged.
 */
package com.galsadex.android.chianFM.ui.activty.user;

import com.galsadex.android.chianFM.bean.UserListBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;

class UserListCallback extends HttpManager.Callback {
    final UserManagerActivity activity;

    UserListCallback(UserManagerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.error(response);
        UserListBean bean= JsonUtil.fromJson(response,UserListBean.class);
        if(bean.getCode()== 0){
            activity.adapter.setData(bean.getData());
            // The label is built after setData, so it shows the new item count over a fixed limit
            // of 10; for example, 3 managers give "(3/10)".
            activity.managerNumView.setText("当前管理员:("+activity.adapter.getItemCount()+"/10)");
        }
    }

    @Override
    public void onError(String response) {
        super.onError(response);
        LogUtils.error(response);
    }
}
