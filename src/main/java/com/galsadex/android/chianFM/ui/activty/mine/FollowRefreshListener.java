/*
 * Pull-to-refresh reloads the whole follow list through FollowActivity.loadFollowers.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class FollowRefreshListener implements XRecyclerView.LoadingListener {

    final FollowActivity activity;

    FollowRefreshListener(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadFollowers();
    }

    /**
     * Load-more does nothing, so the follow list is fetched in one piece.
     */
    @Override
    public void onLoadMore() {

    }
}
