/*
 * HTTP callback that parses a user list response and, when its code is 0, adds each user's id to
 * the shared AppConfig.selectedIds collection. Errors go straight to the base class handler.
 */
package com.galsadex.android.chianFM.ui.activty.live;

import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.UserListBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;

class UserListCallback extends HttpManager.Callback {
    final PushLiveActivity activity;

    UserListCallback(PushLiveActivity pushLiveActivity) {
        this.activity = pushLiveActivity;
    }

    @Override
    public void onSuccess(String res) {
        LogUtils.error(res);
        UserListBean userListBean = JsonUtil.fromJson(res, UserListBean.class);
        // Any nonzero code leaves selectedIds unchanged.
        if (userListBean.getCode() == 0) {
            for (UserEntity userEntity : userListBean.getData()) {
                // Existing entries are not cleared first, so ids from earlier responses stay.
                AppConfig.selectedIds.add(userEntity.getId());
            }
        }
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
    }
}
