/*
 * Parses the profile response for UserHomeActivity.loadUserHome. On code 0 it stores the user on
 * the activity before posting message 0 to the activity's handler, so bindUserInfo finds the user
 * already set. Any other code leaves user null, and no binding or history load follows.
 */
package com.galsadex.android.chianFM.ui.activty.user;

import com.galsadex.android.chianFM.bean.user.UserHomeBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

class UserInfoCallback extends HttpManager.Callback {
    final UserHomeActivity activity;

    UserInfoCallback(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        UserHomeBean bean = JsonUtil.fromJson(response, UserHomeBean.class);
        if (bean.getCode() == 0) {
            activity.user = bean.getData().getUser();
            activity.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onError(String ex) {
        super.onError(ex);
    }
}
