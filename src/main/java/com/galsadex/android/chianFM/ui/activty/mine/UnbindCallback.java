/*
 * Applies an unbind reply for BindOnAccountActivity. After loadingDialog is dismissed, a
 * successful response clears that platform's bound flag, writes an empty string to its stored
 * user-name key through SpUtils, and redraws only that platform's row. Both callbacks dismiss
 * loadingDialog, so it must be created before the request starts.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import com.galsadex.android.chianFM.bean.BaseBean;
import com.galsadex.android.chianFM.util.SpUtils;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

/**
 * Handles the server reply to unbinding a platform.
 */
class UnbindCallback extends HttpManager.Callback {
    final BindOnAccountActivity activity;
    final String platform;


    UnbindCallback(BindOnAccountActivity activity, String platform) {
        this.activity = activity;
        this.platform = platform;

    }

    @Override
    public void onSuccess(String response) {
        activity.loadingDialog.dismiss();

        BaseBean bean = JsonUtil.fromJson(response, BaseBean.class);
        // A refused unbind toasts the server message and leaves the flags and stored names as they
        // were.
        if (bean.getCode() != 0) {
            ToastUtils.showToast(activity, bean.getMsg());
            return;
        }
        // Only "QQ", "WECHAT" and "SINA" are handled; any other platform changes nothing, even
        // though the server accepted the unbind.
        switch (platform) {
            case "QQ": {
                activity.qqBound = false;
                // An empty string, not a removed key, marks the platform as having no stored name.
                SpUtils.put(activity, "QQ_USER_NAME", "");

                activity.refreshQqView();
                break;
            }
            case "WECHAT": {
                activity.wxBound = false;
                SpUtils.put(activity, "WEIXIN_USER_NAME", "");

                activity.refreshWeixinView();
                break;
            }
            case "SINA": {
                activity.wbBound = false;
                SpUtils.put(activity, "WEIBO_USER_NAME", "");

                activity.refreshWeiboView();
                break;
            }
        }

    }

    @Override
    public void onError(String info) {
        // A failure keeps the current binding; only a generic toast shows.
        super.onError(info);
        ToastUtils.showToast(activity, "失败");
        activity.loadingDialog.dismiss();
    }
}
