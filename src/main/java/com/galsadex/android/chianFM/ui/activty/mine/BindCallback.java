/*
 * Receives the server reply to binding a QQ, WeChat or Weibo account for BindOnAccountActivity. A
 * success parses a UserBean, sets the matching bound flag on the activity, stores the user name
 * through SpUtils under that platform's key, then redraws the rows. The failure paths only toast.
 * The activity's loadingDialog must exist before the request is sent, since both callbacks dismiss
 * it.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import com.galsadex.android.chianFM.bean.UserBean;
import com.galsadex.android.chianFM.util.SpUtils;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

class BindCallback extends HttpManager.Callback {
    final BindOnAccountActivity activity;
    final String platform;
    final String userName;


    BindCallback(BindOnAccountActivity activity, String platform, String userName) {
        this.activity = activity;
        this.platform = platform;
        this.userName = userName;
    }

    @Override
    public void onSuccess(String response) {
        // Dismissed before parsing so the dialog closes on a refusal as well as on a success.
        activity.loadingDialog.dismiss();

        UserBean userBean = JsonUtil.fromJson(response, UserBean.class);
        // A refused bind (code not 0 or no data) toasts the server message and leaves the flags
        // and stored names as they were.
        if (userBean.getCode() != 0 || userBean.getData() == null) {
            ToastUtils.showToast(activity, userBean.getMsg());
            return;
        }
        // The platform must be exactly "QQ", "WECHAT" or "SINA"; any other string sets no flag and
        // stores nothing.
        switch (platform) {
            case "QQ": {
                activity.qqBound = true;
                SpUtils.put(activity, "QQ_USER_NAME", userName);

                break;
            }
            case "WECHAT": {
                activity.wxBound = true;
                SpUtils.put(activity, "WEIXIN_USER_NAME", userName);

                break;
            }
            case "SINA": {
                activity.wbBound = true;
                SpUtils.put(activity, "WEIBO_USER_NAME", userName);
                break;
            }
        }
        // All three rows refresh whatever the platform.
        activity.refreshQqView();
        activity.refreshWeixinView();
        activity.refreshWeiboView();

    }

    @Override
    public void onError(String info) {
        // A transport failure leaves the bind state untouched; only a generic failure toast shows.
        super.onError(info);
        ToastUtils.showToast(activity, "失败");
        activity.loadingDialog.dismiss();
    }
}
