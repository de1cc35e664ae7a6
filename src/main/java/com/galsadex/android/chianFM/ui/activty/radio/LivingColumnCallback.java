/*
 * Handles the reply to a column-list request made from LivingRadioActivity, but only while that
 * activity's dialog is still showing. It parses the JSON into a ColumnBean, stores the server time
 * in AppConfig, and tags each column with the result of a time-range check against that time. It
 * stops at the first column tagged 1, storing the response thumbnail in AppConfig.pendingToken and
 * opening SeeLiveActivity for it. The dialog is dismissed on every branch that runs, including
 * errors.
 */
package com.galsadex.android.chianFM.ui.activty.radio;

import com.galsadex.android.chianFM.bean.ColumnBean;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeLiveActivity;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.DateUtils;

import java.util.List;

class LivingColumnCallback extends HttpManager.Callback {

    final LivingRadioActivity activity;

    LivingColumnCallback(LivingRadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        // A reply that arrives after the dialog has been dismissed is dropped without being
        // parsed, so nothing is started.
        if (activity.dialog.isShowing()) {
            ColumnBean bean = JsonUtil.fromJson(t, ColumnBean.class);
            if (bean.getCode() == 0) {
                if (bean.getData().getColumnList() != null) {
                    List<ColumnEntity> columns = bean.getData().getColumnList();
                    // The server time from this response, not the device clock, is stored in
                    // AppConfig.serverNow and used as now for every range check below.
                    AppConfig.serverNow = bean.getServerTime();
                    // With an empty list the loop below never runs, so its last-element dismiss
                    // cannot fire and this dismiss covers that case.
                    if (columns.isEmpty()) {
                        activity.dialog.dismiss();
                    }
                    for (int i = 0, length = columns.size(); i < length; i++) {
                        ColumnEntity entity = columns.get(i);
                        entity.setLiveType(DateUtils.checkTimeRange(AppConfig.serverNow, entity.getPlayTime(), entity.getEndTime()));
                        // Only a range-check result of 1 opens the live screen. Any other value
                        // moves on to the next column.
                        if (entity.getLiveType() == 1) {
                            AppConfig.pendingToken = bean.getData().getThumbnail();
                            SeeLiveActivity.start(activity, entity);
                            activity.dialog.dismiss();
                            // Only the first matching column is opened. Columns after it are not
                            // checked and get no live type set.
                            break;
                        } else {
                            // With no match the dialog closes on the last column. For example,
                            // with 3 columns it closes at i == 2.
                            if (i == length - 1) {
                                activity.dialog.dismiss();
                            }
                        }
                    }
                } else {
                    activity.dialog.dismiss();
                }
            } else {
                activity.dialog.dismiss();
            }
        }
    }

    @Override
    public void onError(String info) {
        super.onError(info);
        activity.dialog.dismiss();
    }
}
