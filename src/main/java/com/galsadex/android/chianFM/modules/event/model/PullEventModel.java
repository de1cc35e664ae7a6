/*
 * Fetches an activity's live event by posting the activity id as a form to the live-event endpoint
 * and parsing the JSON reply into a LiveEventResult. The outcome goes to the listener given at
 * construction. A reply code of 0 passes the data and server time to loadDataSuccess. Any other
 * code, or a transport error, goes to loadDataFailed.
 */
package com.galsadex.android.chianFM.modules.event.model;

import com.galsadex.android.chianFM.bean.liveVideo.LiveEventResult;
import com.galsadex.android.chianFM.modules.event.presenter.IPullEventListener;
import com.galsadex.android.chianFM.modules.network.api.ApiUtils;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class PullEventModel implements IPullEventModel {
    /**
     * Receives the outcome of each request and is set only in the constructor.
     */
    IPullEventListener listener;

    public PullEventModel(IPullEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void getLiveEvent(int activityId) {
        String url = ApiUtils.getLiveEvent();
        Map<String, Object> params = new HashMap<>();//请求的参数
        params.put("activityId", activityId);

        LogUtils.error("ACTIVITYID"  +activityId);
        HttpManager.postForm(url, params, new HttpManager.Callback() {
            @Override
            public void onSuccess(String result) {
                LiveEventResult eventResult = JsonUtil.fromJson(result, LiveEventResult.class);
                // Only code 0 counts as success. Any other code reports a fixed user-facing text
                // rather than the server's own message.
                if (eventResult.getCode()==0) {
                    listener.loadDataSuccess(eventResult.getData(), eventResult.getServerTime());
                }else {
                    listener.loadDataFailed("啊哦~请求数据出错");
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                listener.loadDataFailed(errorMsg);
            }
        });
    }
}
