/*
 * Fills LivingRadioActivity's paged list from one reply. refreshMode 1 replaces the adapter's data
 * and any other value appends to it. A code-0 reply ends the load-more state and sets the no-more
 * flag from the page numbers. Other codes and errors only end load-more.
 */
package com.galsadex.android.chianFM.ui.activty.radio;

import com.galsadex.android.chianFM.bean.audio.LivingListResult;
import com.galsadex.android.chianFM.bean.recommend.LivingBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

import java.util.List;

class LivingListCallback extends HttpManager.Callback {


    final int refreshMode;
    final LivingRadioActivity activity;

    LivingListCallback(LivingRadioActivity activity, int refreshMode) {
        this.activity = activity;
        this.refreshMode = refreshMode;
    }

    @Override
    public void onSuccess(String t) {
        LivingListResult result = JsonUtil.fromJson(t, LivingListResult.class);
        if (result.getCode() == 0) {
            List<LivingBean> lives = result.getData().getContent();
            // A null or empty page leaves the adapter untouched, even in refresh mode 1, so the
            // rows already shown stay.
            if (lives != null && lives.size() > 0) {
                if (refreshMode == 1) {
                    activity.adapter.setData(lives);
                } else {
                    activity.adapter.addAllData(lives);
                }
            }
            activity.recyclerView.loadMoreComplete();
            // Page 3 of 3 sets no-more to true, which blocks further loads. Page 2 of 3 sets it to
            // false.
            if (result.getData().getCurrentPage() >= result.getData().getTotalPage()) {
                activity.recyclerView.setNoMore(true);
            } else {
                activity.recyclerView.setNoMore(false);
            }
        } else {
            activity.recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onError(String info) {
        super.onError(info);
        activity.recyclerView.loadMoreComplete();
    }

}
