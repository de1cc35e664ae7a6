/*
 * Opens the home page of the followed user whose row was tapped, reading from the users list that
 * FollowListCallback stores on FollowActivity; long clicks are not consumed.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.ui.activty.user.UserHomeActivity;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;

class FollowItemClickListener implements RecyclerListeners.OnItemClickListener {

    final FollowActivity activity;

    FollowItemClickListener(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        // Position 0 is ignored and the list index is position minus one, so position 3 opens
        // users.get(2); a null entry does nothing.
        if (position > 0) {
            UserEntity user = activity.users.get(position - 1);
            if (user != null) {
                UserHomeActivity.start(activity, user.getFmid());//进入用户
            }
        }
    }

    @Override
    public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
