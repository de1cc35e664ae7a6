/*
 * When the stream completes, this hides the stored loading view if there is one. Unlike the error
 * listener, it does not call reconnect.
 */
package com.galsadex.android.chianFM.util.f;

import android.view.View;

import com.pili.pldroid.player.PLMediaPlayer;

class PlayerCompletionListener implements PLMediaPlayer.OnCompletionListener {
    final QiniuLiveUtil owner;

    PlayerCompletionListener(QiniuLiveUtil owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(PLMediaPlayer plMediaPlayer) {
        if (owner.loadingView != null) {
            owner.loadingView.setVisibility(View.GONE);
        }
    }
}
