/*
 * QiniuLiveUtil registers this as its seek-complete listener. The callback body is empty, so a
 * finished seek changes nothing.
 */
package com.galsadex.android.chianFM.util.f;

import com.pili.pldroid.player.PLMediaPlayer;

class SeekCompleteListener implements PLMediaPlayer.OnSeekCompleteListener {
    final QiniuLiveUtil owner;

    SeekCompleteListener(QiniuLiveUtil owner) {
        this.owner = owner;
    }

    @Override
    public void onSeekComplete(PLMediaPlayer plMediaPlayer) {
    }
}
