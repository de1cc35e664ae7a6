/*
 * HTTP callback used for a notification click. On success it logs the raw JSON, parses it into a
 * NewestLiveListEntity and, when parsing yields an object, opens SeeAllLiveActivity with the
 * receiver's context.
 */
package com.galsadex.android.chianFM.service;

import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;

class NotificationLiveCallback extends HttpManager.Callback{
    final NotificationClickReceiver receiver;

    NotificationLiveCallback(NotificationClickReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onSuccess(String json) {
        LogUtils.error(json);
        NewestLiveListEntity newestLiveListEntity = JsonUtil.fromJson(json, NewestLiveListEntity.class);

        // A null parse result skips navigation and nothing else happens.
        if (newestLiveListEntity != null) {
            SeeAllLiveActivity.start(receiver.context, newestLiveListEntity);
        }
    }
}
