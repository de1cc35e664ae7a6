/*
 * Finishes a follow or unfollow request started by SubscribeUtil.follow. Type 0 means the request
 * was a follow and any other value an unfollow, and type picks both the toast and the new button
 * label. Every path dismisses the loading dialog, either directly or through onError.
 */
package com.galsadex.android.chianFM.util.follow;

import android.content.Context;
import android.widget.TextView;

import com.galsadex.android.chianFM.bean.BaseBean;
import com.galsadex.android.chianFM.ui.dialog.LoadingDialog;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

final class FollowCallback extends HttpManager.Callback {
    final LoadingDialog dialog;
    final int type;
    final TextView view;
    final Context context;

    FollowCallback(LoadingDialog dialog, int type, TextView view, Context context) {
        this.dialog = dialog;
        this.type = type;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onSuccess(String json) {
        // A nonzero code is a refusal and goes to onError. Otherwise the label shows the opposite
        // action.
        BaseBean bean = JsonUtil.fromJson(json, BaseBean.class);
        if (bean.getCode() != 0) {
            onError(bean.getMsg());
            return;
        }
        dialog.dismiss();
        // Example: type 0 gives toast 关注成功 and label 取消关注; type 1 gives toast 取消关注成功 and label 关注.
        String message = type == 0 ? "关注成功" : "取消关注成功";
        String vString = type == 0 ? "取消关注" : "关注";
        view.setText(vString);
        ToastUtils.showToast(context, message);
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        dialog.dismiss();
        String errmsg = type == 0 ? "关注失败" : "取消关注失败";
        // The server or network message is appended straight after the failure text, with no
        // separator.
        ToastUtils.showToast(context, errmsg + errorMsg);
    }
}
