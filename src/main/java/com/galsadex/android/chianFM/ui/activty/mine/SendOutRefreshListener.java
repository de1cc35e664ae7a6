/*
 * Drives the paging of SendOutActivity's list by setting the page counter and calling loadGifts
 * with the fixed page size.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class SendOutRefreshListener implements XRecyclerView.LoadingListener {

    final SendOutActivity activity;

    SendOutRefreshListener(SendOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1.
        activity.page = 1;
        activity.loadGifts(activity.page, activity.pageSize);
    }

    @Override
    public void onLoadMore() {
        // The counter advances before the request, so page 2 asks for page 3.
        activity.page += 1;
        activity.loadGifts(activity.page, activity.pageSize);
    }
}
