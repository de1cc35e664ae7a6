/*
 * Receives the live-history response requested by UserHomeActivity.loadLives. On code 0 it stores
 * the list on the activity and shows the no-data view if the list is empty or hides it if not. It
 * then passes the whole list to the adapter. Any other code leaves the screen unchanged.
 */
package com.galsadex.android.chianFM.ui.activty.user;

import android.view.View;

import com.galsadex.android.chianFM.bean.Live.LiveBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

class LiveListCallback extends HttpManager.Callback {
    final UserHomeActivity activity;

    LiveListCallback(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        LiveBean bean = JsonUtil.fromJson(response, LiveBean.class);
        if (bean.getCode() == 0) {
            // getContent must not return null here, because size() is called on the result.
            activity.liveList = bean.getData().getContent();
            if (activity.liveList.size() == 0) {
                activity.noDataView.setVisibility(View.VISIBLE);
            }
            else {
                activity.noDataView.setVisibility(View.GONE);
            }
            activity.liveAdapter.replaceLives(activity.liveList);

        }

    }

    @Override
    public void onError(String ex) {
        super.onError(ex);
    }
}
