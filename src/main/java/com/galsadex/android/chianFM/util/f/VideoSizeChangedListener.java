/*
 * QiniuLiveUtil registers this for video size changes. The callback body is empty, so new
 * dimensions trigger no action here.
 */
package com.galsadex.android.chianFM.util.f;

import com.pili.pldroid.player.PLMediaPlayer;

class VideoSizeChangedListener implements PLMediaPlayer.OnVideoSizeChangedListener {
    final QiniuLiveUtil owner;

    VideoSizeChangedListener(QiniuLiveUtil owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int width, int height) {
    }
}
