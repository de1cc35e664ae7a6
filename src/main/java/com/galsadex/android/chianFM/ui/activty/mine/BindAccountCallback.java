/*
 * Parses the user-home JSON from the bind-account request and hands the user's third-party account
 * list to BindOnAccountActivity, which then refreshes its bind state; errors fall through to the
 * base callback.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import com.galsadex.android.chianFM.bean.user.UserHomeBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

/**
 * 載入第三方帳號的監控
 */
class BindAccountCallback extends HttpManager.Callback {

    final BindOnAccountActivity activity;

    BindAccountCallback(BindOnAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        UserHomeBean u = JsonUtil.fromJson(result, UserHomeBean.class);
        // An unparsable body or a missing data section leaves the activity untouched and skips the
        // bind-state refresh.
        if (u == null || u.getData() == null) {
            return;
        }
        // The list is stored on the activity before loadBindState runs.
        activity.thirdAccounts = u.getData().getUser().getThirdlist();
        activity.loadBindState();
    }
}
