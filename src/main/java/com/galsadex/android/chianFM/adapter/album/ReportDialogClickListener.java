/*
 * Handles taps on the report button inside CommentAdapter's shared popup. It redirects to
 * LoginActivity when the device id is "0", and shows a toast when the button is selected.
 * Otherwise it opens the ReportDialog with the adapter's stored position, comment and
 * reportEnabled flag.
 */
package com.galsadex.android.chianFM.adapter.album;

import android.content.Intent;
import android.view.View;

import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

class ReportDialogClickListener implements View.OnClickListener {

    final CommentAdapter adapter;

    ReportDialogClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if ("0".equalsIgnoreCase(AppConfig.deviceId)) {
            ToastUtils.showToast(adapter.mContext, "请登录");
            Intent intent = new Intent(adapter.mContext, LoginActivity.class);
            adapter.mContext.startActivity(intent);
            return;
        }
        // Selection was copied from comment.isReport() by ReportPopupClickListener when the popup
        // opened.
        if (v.isSelected()) {
            ToastUtils.showToast(adapter.mContext, "不可重复举报");
        } else {
            // Uses the comment and position last written by a row's popup listener, so it acts on
            // the row whose popup was opened most recently.
            adapter.reportDialog.showReport(adapter, adapter.position, adapter.comment, adapter.reportEnabled);
        }
    }
}
