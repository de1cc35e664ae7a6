/*
 * Opens a tapped entry of the user's live history in UserHomeActivity's list. The item is read
 * from the activity's adapter by position, and a null item is ignored. Status 1 closes the profile
 * screen. Any other status opens SeeAllLiveActivity, unless AppConfig.isPlaying is set, in which
 * case only a toast is shown.
 */
package com.galsadex.android.chianFM.ui.activty.user;

import android.view.View;
import android.widget.AdapterView;

import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

class LiveItemClickListener implements AdapterView.OnItemClickListener {
    final UserHomeActivity activity;

    LiveItemClickListener(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewestLiveListEntity live = (NewestLiveListEntity) activity.liveAdapter.getItem(position);
        if (live != null) {
            // Status 1 finishes this activity, which returns to the screen that launched it
            // instead of opening a player.
            if (live.getStatus() == 1) {
                activity.finish();
            } else {
                if (!AppConfig.isPlaying) {
                    SeeAllLiveActivity.start(activity, live);
                } else {
                    ToastUtils.showToast(activity, "您正在直播或观看直播，无法进入下一个播放");
                }
            }

        }

    }

}
