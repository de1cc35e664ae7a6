package com.galsadex.android.chianFM.ui.activty.program;

import com.galsadex.android.chianFM.bean.ProgramEntity;
import com.galsadex.android.chianFM.bean.album.ProgramListBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

import java.util.List;

/**
 * Fills the local list. It reads the page number carried by the response: page 1 replaces the rows
 * and later pages append.
 */
class LocalProgramsLoadCallback extends HttpManager.Callback {
    final LocalProgramsMoreActivity activity;

    LocalProgramsLoadCallback(LocalProgramsMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        ProgramListBean bean = JsonUtil.fromJson(data, ProgramListBean.class);
        if (bean.getCode() == 0) {
            List<ProgramEntity> list = bean.getData().getContent();
            // An empty or null page leaves the current rows untouched.
            if (list != null && list.size() > 0) {
                if (bean.getData().getCurrentPage() == 1) {
                    activity.adapter.setData(list);
                } else {
                    activity.adapter.addAllData(list);
                }
            }

            activity.recyclerView.loadMoreComplete();
            // No more pages once currentPage reaches totalPage, e.g. 3 of 3, or 1 of 0 when there
            // are no results.
            if (bean.getData().getCurrentPage() >= bean.getData().getTotalPage()) {
                activity.recyclerView.setNoMore(true);
            } else {
                activity.recyclerView.setNoMore(false);
            }
        } else {
            onError(bean.getMsg());
        }
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // A failed or rejected page ends the refresh or load-more, and the next load-more asks for
        // it again.
        activity.recyclerView.loadMoreComplete();
        if (activity.currentPage > 1) {
            activity.currentPage--;
        }
    }
}
