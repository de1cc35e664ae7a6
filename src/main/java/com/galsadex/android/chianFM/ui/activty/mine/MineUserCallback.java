/*
 * Handles MineActivity's user-info response by showing the user and, when live activities exist,
 * saving them onto the session's stored user. In both success and error it stops the
 * pull-to-refresh spinner.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.user.UserHomeBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.follow2.UserSession;

/**
 * 我的信息监控
 */
class MineUserCallback extends HttpManager.Callback {

    final MineActivity activity;

    MineUserCallback(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        UserHomeBean user = JsonUtil.fromJson(result, UserHomeBean.class);
        if (user.getCode() == 0) {
            UserEntity user1 = user.getData().getUser();
            // Only a non-empty list is saved. It is written onto the stored session user fetched
            // with AppConfig.userKey, so that user's other fields are kept.
            if (user1.getActivityLiveList() != null && user1.getActivityLiveList().size() != 0) {
                //保存正在直播的活动列表
                UserEntity oldUser = UserSession.getInstance().getUser(AppConfig.userKey);
                oldUser.setActivityLiveList(user1.getActivityLiveList());
                UserSession.getInstance().saveUser(oldUser);
            }
            activity.showUserInfo(user1);
        }
        // Stops the spinner whatever the response code.
        activity.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        activity.swipeRefresh.setRefreshing(false);
    }
}
