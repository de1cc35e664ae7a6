package com.galsadex.android.chianFM.modules.liveAudio;

import android.support.v7.widget.LinearLayoutManager;

import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.UserListBean;
import com.galsadex.android.chianFM.modules.liveAudio.provider.AudienceProvider;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Handles the contributor list response and shows the users in a horizontal list under the anchor
 * details.
 */
class RecordAudioActivity$3 extends HttpManager.Callback {
  final RecordAudioActivity activity;

  RecordAudioActivity$3(RecordAudioActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String json) {
    UserListBean userList = JsonUtil.fromJson(json, UserListBean.class);
    // Only code 0 replaces the list. Any other code leaves the current list and the more button
    // unchanged.
    if(userList.getCode() == 0) {
      this.activity.audienceAdapter = new MultiTypeAdapter(userList.getData());
      this.activity.audienceAdapter.register(UserEntity.class, new AudienceProvider(this.activity.liveId, this.activity.anchorId));
      // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
      this.activity.rvContributionUsers.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
      this.activity.rvContributionUsers.setAdapter(this.activity.audienceAdapter);
      this.activity.audienceAdapter.notifyDataSetChanged();
      // An empty list hides the more button (8 is View.GONE) and a non-empty one shows it (0 is
      // View.VISIBLE).
      if(this.activity.audienceAdapter.getItemCount() == 0) {
        this.activity.btnMoreViewer.setVisibility(8);
      } else {
        this.activity.btnMoreViewer.setVisibility(0);
      }
    }

  }

  @Override
  public void onError(String msg) {
    // Only the base handling runs on error, so the list stays as it was.
    super.onError(msg);
  }
}
