/*
 * HTTP callback tied to a PushReceiver. On success it logs the JSON, parses a NewestLiveListEntity
 * and opens SeeAllLiveActivity with the receiver's context, the same as NotificationLiveCallback
 * except for the receiver type.
 */
package com.galsadex.android.chianFM.service;

import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;

class PushLiveCallback extends HttpManager.Callback {
    final PushReceiver receiver;

    PushLiveCallback(PushReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onSuccess(String json) {
        LogUtils.error(json);
        NewestLiveListEntity newestLiveListEntity = JsonUtil.fromJson(json, NewestLiveListEntity.class);

        // A null parse result opens nothing.
        if (newestLiveListEntity != null) {
            SeeAllLiveActivity.start(receiver.context, newestLiveListEntity);
        }
    }
}
