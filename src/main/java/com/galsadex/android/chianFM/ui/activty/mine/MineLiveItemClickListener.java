/*
 * Opens the live-watching screen for the tapped row of MineLiveActivity's adapter; long clicks are
 * not consumed.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;

class MineLiveItemClickListener implements RecyclerListeners.OnItemClickListener {

    final MineLiveActivity activity;

    MineLiveItemClickListener(MineLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        // The adapter index is position minus one, so position 1 maps to item 0; a null item
        // starts nothing.
        NewestLiveListEntity live = (NewestLiveListEntity) activity.adapter.getItem(position - 1);
        if (live != null) {
            SeeAllLiveActivity.start(activity, live);//进入直播
        }
    }

    @Override
    public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
