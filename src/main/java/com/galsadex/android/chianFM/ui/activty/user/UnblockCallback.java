/*
 * Handles the response to the request sent by UserHomeActivity.unblockUser. When the parsed code
 * is 0, the blacklist button label becomes "取消拉黑", and the next tap reads that label to open the
 * dialog in unblock mode.
 */
package com.galsadex.android.chianFM.ui.activty.user;

import com.galsadex.android.chianFM.bean.BaseBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

class UnblockCallback extends HttpManager.Callback {
    final UserHomeActivity activity;

    UnblockCallback(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (JsonUtil.fromJson(response, BaseBean.class).getCode() == 0)
            activity.backUserView.setText("取消拉黑");
    }

}
