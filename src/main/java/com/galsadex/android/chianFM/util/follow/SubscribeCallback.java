/*
 * Completes a subscribe request from SubscribeUtil.subscribe. It closes the loading dialog and,
 * when the reply code is 0, toasts success and switches the label to the unsubscribe action.
 */
package com.galsadex.android.chianFM.util.follow;

import android.content.Context;
import android.widget.TextView;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.bean.BaseBean;
import com.galsadex.android.chianFM.ui.dialog.LoadingDialog;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

final class SubscribeCallback extends HttpManager.Callback {
    final LoadingDialog dialog;
    final Context context;
    final TextView view;

    SubscribeCallback(LoadingDialog dialog, Context context, TextView view) {
        this.dialog = dialog;
        this.context = context;
        this.view = view;
    }

    @Override
    public void onSuccess(String json) {
        dialog.dismiss();
        BaseBean baseBean = JsonUtil.fromJson(json, BaseBean.class);
        // Any nonzero code leaves the label unchanged and shows no toast, though the dialog is
        // already closed.
        if (baseBean.getCode() == 0) {
            ToastUtils.showToast(context, "订阅成功");
            view.setText("取消订阅");
        }
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        dialog.dismiss();
        // The failure toast uses the application context rather than the stored one, and appends
        // the error message directly.
        ToastUtils.showToast(MainApplication.getInstance().getApplicationContext(), "订阅失败" + errorMsg);
    }
}
