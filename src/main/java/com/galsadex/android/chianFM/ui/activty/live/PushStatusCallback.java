/*
 * Handles the HTTP reply for PushRadioLiveActivity. Both outcomes first hide the progress dialog,
 * then either start streaming through the activity's manager or show its confirmDialog.
 */
package com.galsadex.android.chianFM.ui.activty.live;

import com.galsadex.android.chianFM.bean.liveVideo.LiveEventResult;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

/**
 * Reply to the activity push-status check: an ended activity (status 3) or a refused request shows
 * the end dialog, otherwise streaming starts.
 */
class PushStatusCallback extends HttpManager.Callback {
    final PushRadioLiveActivity activity;

    PushStatusCallback(PushRadioLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.dismissProgress();
        LiveEventResult result = JsonUtil.fromJson(data, LiveEventResult.class);
        // JSON that cannot be parsed, a non-zero code and missing data all count as failure, the
        // same as status 3.
        if (result == null || result.getCode() != 0 || result.getData() == null || result.getData().getStatus() == 3) {
            activity.confirmDialog.show();
        } else if (activity.streamingManager != null) {
            activity.streamingManager.startStreaming();
        }
    }

    @Override
    public void onError(String msg) {
        activity.dismissProgress();
        // Checking isShowing keeps a repeated error from showing the dialog twice.
        if (!activity.confirmDialog.isShowing()) {
            activity.confirmDialog.show();
        }
    }
}
