/*
 * Handles the result of the report POST sent by ReportUserActivity.submitReport. Code 0 shows a
 * success toast and closes the report screen. A transport error goes to onError, and so does a
 * non-zero code. onError puts the button text back to "举报", makes the button clickable again and
 * shows a failure toast.
 */
package com.galsadex.android.chianFM.ui.activty.user;

import com.galsadex.android.chianFM.bean.BaseBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

class ReportCallback extends HttpManager.Callback {
    final ReportUserActivity activity;

    ReportCallback(ReportUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // A rejected report is a failure: the button comes back to report again.
        if (JsonUtil.fromJson(response, BaseBean.class).getCode() != 0) {
            onError(response);
            return;
        }
        ToastUtils.showToast(activity, "举报成功");
        activity.finish();
    }

    @Override
    public void onError(String ex) {
        // The base handling runs first. The button is restored afterwards because submitReport
        // disabled it before sending.
        super.onError(ex);
        activity.reportSaveView.setText("举报");
        activity.reportSaveView.setClickable(true);
        ToastUtils.showToast(activity, "举报失败,请重新举报");
    }
}
