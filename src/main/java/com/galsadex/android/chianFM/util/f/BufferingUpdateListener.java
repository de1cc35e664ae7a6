/*
 * Hides the live player's loading view on every buffering update, whatever the percent, provided
 * QiniuLiveUtil holds a loading view.
 */
package com.galsadex.android.chianFM.util.f;

import android.view.View;

import com.pili.pldroid.player.PLMediaPlayer;

class BufferingUpdateListener implements PLMediaPlayer.OnBufferingUpdateListener {
    final QiniuLiveUtil owner;

    BufferingUpdateListener(QiniuLiveUtil owner) {
        this.owner = owner;
    }

    @Override
    public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int percent) {
        if (owner.loadingView != null) {
            owner.loadingView.setVisibility(View.GONE);
        }
    }
}
