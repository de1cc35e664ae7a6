/*
 * Turns the reply to AreaRadioListActivity.playProgram's request for a program's columns of the
 * day into a live view launch. With a success code and a column list, each column is given a live
 * type from DateUtils.checkTimeRange against the server time, and the first one with type 1 stores
 * the reply's thumbnail in AppConfig.pendingToken and starts SeeLiveActivity; no later column is
 * checked.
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

class AreaColumnCallback extends HttpManager.Callback {
    final AreaRadioListActivity activity;

    AreaColumnCallback(AreaRadioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        // Closed first so the progress from playProgram goes away even when the code is non-zero
        // or no column matches.
        activity.dismissProgress();
        ColumnBean bean = JsonUtil.fromJson(data, ColumnBean.class);
        if (bean.getCode() == 0 && bean.getData().getColumnList() != null) {
            List<ColumnEntity> list = bean.getData().getColumnList();
            AppConfig.serverNow = bean.getServerTime();
            int i = 0;
            for (ColumnEntity entity : list) {
                entity.setLiveType(DateUtils.checkTimeRange(AppConfig.serverNow, entity.getPlayTime(), entity.getEndTime()));
                if (entity.getLiveType() == 1) {
                    AppConfig.pendingToken = bean.getData().getThumbnail();
                    SeeLiveActivity.start(activity, entity);
                    break;
                }
                i++;
            }

            if (i == list.size() - 1) {
                return;
            }
        }
    }

    @Override
    public void onError(String data) {
        super.onError(data);
        activity.dismissProgress();
    }
}
