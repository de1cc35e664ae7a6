/*
 * Applies one page of AreaRadioListActivity's city programs to its adapter and list, using the
 * page number fixed when the request was made rather than the one in the reply. Page 1 replaces
 * the rows and later pages append. Every outcome ends the load-more state and swaps the loading
 * switcher for the list, undoing what the activity's city tap showed.
 */
package com.galsadex.android.chianFM.ui.activty.radio;

import android.view.View;

import com.galsadex.android.chianFM.bean.ProgramEntity;
import com.galsadex.android.chianFM.bean.album.ProgramListBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

import java.util.List;

class AreaProgramListCallback extends HttpManager.Callback {
    final AreaRadioListActivity activity;
    /**
     * Captured per request so a reply is matched to the page it asked for, even if currentPage
     * changed meanwhile.
     */
    final int page;

    AreaProgramListCallback(AreaRadioListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(String data) {
        ProgramListBean bean = JsonUtil.fromJson(data, ProgramListBean.class);
        if (bean.getCode() == 0) {
            List<ProgramEntity> list = bean.getData().getContent();
            if (list != null && list.size() > 0) {
                if (page == 1) {
                    activity.programAdapter.setData(list);
                } else {
                    activity.programAdapter.addAllData(list);
                }
            } else if (page == 1) {
                // An empty or null result goes to setData only for the first page; a later page
                // leaves the rows already loaded.
                activity.programAdapter.setData(list);
            }

            activity.recyclerView.loadMoreComplete();
            // The reply's own page numbers decide the end: currentPage 3 of totalPage 3 turns
            // load-more off, while 2 of 3 keeps it on.
            if (bean.getData().getCurrentPage() >= bean.getData().getTotalPage()) {
                activity.recyclerView.setNoMore(true);
            } else {
                activity.recyclerView.setNoMore(false);
            }

        } else {
            activity.recyclerView.loadMoreComplete();
        }

        activity.viewSwitcher.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String data) {
        super.onError(data);
        activity.recyclerView.loadMoreComplete();
        activity.viewSwitcher.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.VISIBLE);
    }
}
