/*
 * Handles the follow-list response for FollowActivity by hiding the progress dialog, replacing
 * both the shared users list and the adapter data, and ending the list's loading state.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import com.galsadex.android.chianFM.bean.UserListBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

/**
 * 載入關注列表的監控
 */
class FollowListCallback extends HttpManager.Callback {

    final FollowActivity activity;

    FollowListCallback(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissProgress();
        UserListBean user = JsonUtil.fromJson(result, UserListBean.class);
        // A nonzero code keeps the previous list; only code 0 replaces it, so users and the
        // adapter stay in step.
        if (user.getCode() == 0) {
            activity.users = user.getData();
            activity.adapter.setData(activity.users);
        }
        // Runs whatever the code was, so the loading indicator never stays on.
        activity.followList.loadMoreComplete();
    }

    @Override
    public void onError(String error) {
        activity.dismissProgress();
        super.onError(error);
        activity.followList.loadMoreComplete();
    }
}
