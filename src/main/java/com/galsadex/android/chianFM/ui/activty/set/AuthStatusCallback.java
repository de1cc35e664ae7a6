/*
 * Handles the reply to the authentication-status request that SetActivity posts with the current
 * user id. The JSON is parsed into an AuthenticationInfoResult. On code 0 the isChecked status
 * picks the next screen, and its Intent is stored in the activity's shared intent field before it
 * starts. Any other code, or a transport error, ends in the same server-error toast.
 */
package com.galsadex.android.chianFM.ui.activty.set;

import android.content.Intent;

import com.galsadex.android.chianFM.bean.user.AuthenticationInfoResult;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

class AuthStatusCallback extends HttpManager.Callback {
    final SetActivity activity;

    AuthStatusCallback(SetActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(String result) {
        AuthenticationInfoResult infoResult = JsonUtil.fromJson(result,
                AuthenticationInfoResult.class);
        if (infoResult.getCode() == 0) {
            // Status 3 opens the submission form with no extras; every other value goes to the
            // result screen.
            if (infoResult.getData().getIsChecked() == 3) {
                activity.intent = new Intent(activity, AuthenticationActivity.class);
                activity.startActivity(activity.intent);
            } else {
                activity.intent = new Intent(activity, AuthenticationResultActivity.class);
                activity.intent.putExtra("result", infoResult.getData().getIsChecked());
                // Only status 2 also carries the server's reason text, as the "reason" extra.
                if (infoResult.getData().getIsChecked() == 2) {
                    activity.intent.putExtra("reason", infoResult.getData().getReason());
                }

                activity.startActivity(activity.intent);
            }
        } else {
            ToastUtils.showToast(activity, "服务器错误，请稍后重试");
        }
    }

    public void onError(String errString) {
        super.onError(errString);
        ToastUtils.showToast(activity, "服务器错误，请稍后重试");
    }
}
