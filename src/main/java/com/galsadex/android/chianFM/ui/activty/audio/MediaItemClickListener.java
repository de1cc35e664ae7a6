/*
 * Handles taps on the media list. Rapid repeats and position 0 are ignored; otherwise the tapped
 * MediaBean is copied into an Audio and AudioPlaybackActivity is started with it. Long presses are
 * left unconsumed.
 */
package com.galsadex.android.chianFM.ui.activty.audio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galsadex.android.chianFM.bean.album.MediaBean;
import com.galsadex.android.chianFM.bean.audio.Audio;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;

/**
 * 点播列表页面节目点击事件监听类
 */
class MediaItemClickListener implements RecyclerListeners.OnItemClickListener {

    final MediaListActivity activity;

    MediaItemClickListener(MediaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (ClickThrottle.isDoubleClick()) {
            return;
        }

        // Position 0 is not a media row; the adapter index is position minus one, so a tap at
        // position 3 reads item 2.
        if (position <= 0) {
            return;
        }

        MediaBean bean = (MediaBean) activity.mediaAdapter.getItem(position - 1);
        Audio audio = new Audio();
        audio.setName(bean.getName());
        audio.setPlayUrl(bean.getPlayUrl());
        audio.setIconUrl(bean.getImageUrl());
        audio.setId(bean.getMultiMediaId());
        // playTime is scaled by 1000, so 90 becomes 90000.
        audio.setDuration(bean.getPlayTime() * 1000);
        audio.setAnchorName(bean.getAnchorName());
        audio.setAnchorSex(bean.getAnchorSex());
        audio.setIntroduce(bean.getIntroduce());

        Intent intent = new Intent(activity, AudioPlaybackActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("SONG", audio);
        // FROM_TYPE carries the current AppConfig.playingPosition, not the tapped position.
        bundle.putInt("FROM_TYPE", AppConfig.playingPosition);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses to other handlers.
        return false;
    }
}
