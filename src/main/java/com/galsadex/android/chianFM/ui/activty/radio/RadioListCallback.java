/*
 * Fills RadioListActivity's program list from one paged reply. refreshMode 1 replaces the
 * adapter's data and any other value appends to it. On code 0 it ends load-more and sets the
 * no-more flag by comparing the current page with the total. Other codes only end load-more. Only
 * onError dismisses the activity's progress here, and it also shows a toast asking the user to
 * retry later because the network seems poor.
 */
package com.galsadex.android.chianFM.ui.activty.radio;

import com.galsadex.android.chianFM.bean.ProgramEntity;
import com.galsadex.android.chianFM.bean.album.ProgramListBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

import java.util.List;

class RadioListCallback extends HttpManager.Callback {

    final int refreshMode;
    final RadioListActivity activity;

    RadioListCallback(RadioListActivity activity, int refreshMode) {
        this.activity = activity;
        this.refreshMode = refreshMode;
    }

    @Override
    public void onSuccess(String t) {
        ProgramListBean bean = JsonUtil.fromJson(t, ProgramListBean.class);
        if (bean.getCode() == 0) {
            List<ProgramEntity> programEntities = bean.getData().getContent();
            // A null or empty page leaves the existing rows in place, even when refreshing.
            if (programEntities != null && programEntities.size() > 0) {
                if (refreshMode == 1) {
                    activity.programAdapter.setData(programEntities);
                } else {
                    activity.programAdapter.addAllData(programEntities);
                }
            }
            activity.recyclerView.loadMoreComplete();
            // For example, currentPage 5 with totalPage 5 stops further loading, while 4 of 5
            // keeps it enabled.
            if (bean.getData().getCurrentPage() >= bean.getData().getTotalPage()) {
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
        ToastUtils.showToast(activity, "您的网络似乎不太好呢，请稍后重试~");
        activity.dismissProgress();
        activity.recyclerView.loadMoreComplete();
    }
}
