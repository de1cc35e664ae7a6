/*
 * Runs the same first-live-column scan as the living-radio variant, but for RadioListActivity. The
 * progress indicator is dismissed first on success and also on error. On code 0 with a non-null
 * list, the server time is recorded, each column is tagged by its time range, and the first column
 * tagged 1 opens SeeLiveActivity with the thumbnail stored in pendingToken. There is no
 * dialog-visibility check, so a late reply can still open the live screen.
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

class RadioColumnCallback extends HttpManager.Callback {
    final RadioListActivity activity;

    RadioColumnCallback(RadioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        // Dismissing before parsing removes the progress whatever the result code is and whether
        // or not a column matches.
        activity.dismissProgress();
        ColumnBean bean = JsonUtil.fromJson(t, ColumnBean.class);
        if (bean.getCode() == 0) {
            if (bean.getData().getColumnList() != null) {
                List<ColumnEntity> columns = bean.getData().getColumnList();
                AppConfig.serverNow = bean.getServerTime();
                for (int i = 0, length = columns.size(); i < length; i++) {
                    ColumnEntity entity = columns.get(i);
                    entity.setLiveType(DateUtils.checkTimeRange(AppConfig.serverNow, entity.getPlayTime(), entity.getEndTime()));
                    if (entity.getLiveType() == 1) {
                        AppConfig.pendingToken = bean.getData().getThumbnail();
                        SeeLiveActivity.start(activity, entity);
                        // Stops at the first live column, so at most one SeeLiveActivity is
                        // started per reply.
                        break;
                    } else {
                        if (i == length - 1) {
                            // Returning on the last non-matching column ends the method. This has
                            // the same effect as letting the loop finish, since nothing follows
                            // it.
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onError(String info) {
        super.onError(info);
        activity.dismissProgress();
    }

}
