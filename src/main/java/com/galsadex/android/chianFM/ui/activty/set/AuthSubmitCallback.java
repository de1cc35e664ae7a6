/*
 * Handles the reply to the form submitted from AuthenticationActivity. The JSON is parsed as an
 * AuthenticationInfoResult: code 0 shows a submitted notice and closes the form, while any other
 * code or a transport error shows a server-error toast.
 */
package com.galsadex.android.chianFM.ui.activty.set;

import com.galsadex.android.chianFM.bean.user.AuthenticationInfoResult;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

class AuthSubmitCallback extends HttpManager.Callback {
    final AuthenticationActivity activity;

    AuthSubmitCallback(AuthenticationActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(String result) {
        AuthenticationInfoResult infoResult = JsonUtil.fromJson(result,
                AuthenticationInfoResult.class);
        if (infoResult.getCode() == 0) {
            ToastUtils.showToast(this.activity, "信息已提交，工作人员会尽快为您审核");
            // Closing only on success keeps the entered data on screen for a retry after a
            // failure.
            this.activity.finish();
        } else {
            ToastUtils.showToast(this.activity, "服务器错误，请稍后重试");
        }

    }

    public void onError(String errString) {
        super.onError(errString);
        ToastUtils.showToast(this.activity, "服务器错误，请稍后重试");
    }
}
