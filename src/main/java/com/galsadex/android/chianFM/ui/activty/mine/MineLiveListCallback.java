/*
 * Handles one page of the user's live list for MineLiveActivity, replacing or appending adapter
 * rows by page number and updating the no-more flag. On failure it steps the activity's page
 * counter back so that counter reflects the last page that loaded.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import com.galsadex.android.chianFM.bean.Live.LiveBean;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

import java.util.List;

/**
 * 載入直播列表的監控
 */
class MineLiveListCallback extends HttpManager.Callback {

    final MineLiveActivity activity;

    MineLiveListCallback(MineLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissProgress();
        LiveBean live = JsonUtil.fromJson(result, LiveBean.class);
        if (live.getCode() == 0) {
            List<NewestLiveListEntity> all = live.getData().getContent();
            if (all != null && all.size() > 0) {
                // Page 1 replaces the rows and later pages append. An empty page leaves the
                // current rows as they are, even on page 1.
                if (live.getData().getCurrentPage() == 1) {
                    activity.adapter.setData(all);
                } else {
                    activity.adapter.addAllData(all);
                }
            }

            activity.liveList.loadMoreComplete();
            // Page 2 of 2 turns load-more off, while page 1 of 3 keeps it on.
            if (live.getData().getCurrentPage() >= live.getData().getTotalPage()) {
                activity.liveList.setNoMore(true);
            } else {
                activity.liveList.setNoMore(false);
            }
        } else {
            // Steps page back by one but never below 1, so 3 becomes 2 while 1 stays 1.
            if (activity.page > 1) activity.page--;
            activity.liveList.loadMoreComplete();
        }
    }

    /**
     * Same page rollback and indicator reset as a nonzero code, plus the base error handling.
     */
    @Override
    public void onError(String error) {
        super.onError(error);
        activity.dismissProgress();
        if (activity.page > 1) activity.page--;
        activity.liveList.loadMoreComplete();
    }
}
