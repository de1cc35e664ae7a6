/*
 * Handles the reply to LocalProgramsMoreActivity.playProgram's request for a program's columns of
 * the day. With a success code and a column list, each column gets a live type computed against
 * the server time, and the first column whose type is 1 has the reply's thumbnail put in
 * AppConfig.pendingToken and opens SeeLiveActivity; no later column is checked. Both success and
 * error close the progress shown before the request.
 */
package com.galsadex.android.chianFM.ui.activty.program;

import com.galsadex.android.chianFM.bean.ColumnBean;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeLiveActivity;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.DateUtils;

import java.util.List;

class ColumnLiveCallback extends HttpManager.Callback {
    final LocalProgramsMoreActivity activity;

    ColumnLiveCallback(LocalProgramsMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.dismissProgress();
        ColumnBean bean = JsonUtil.fromJson(data, ColumnBean.class);
        if (bean.getCode() == 0 && bean.getData().getColumnList() != null) {
            List<ColumnEntity> list = bean.getData().getColumnList();
            // Stored globally before the loop because every checkTimeRange call below compares
            // against this server time.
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
