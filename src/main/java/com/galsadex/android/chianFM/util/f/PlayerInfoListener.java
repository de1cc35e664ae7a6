/*
 * Maps player info events onto the mask and loading views stored in QiniuLiveUtil, and returns
 * false for every event.
 */
package com.galsadex.android.chianFM.util.f;

import android.view.View;

import com.pili.pldroid.player.PLMediaPlayer;

class PlayerInfoListener implements PLMediaPlayer.OnInfoListener {
    final QiniuLiveUtil owner;

    PlayerInfoListener(QiniuLiveUtil owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
        // The first rendered audio or video frame hides the mask. INVISIBLE keeps its layout
        // space.
        if ((what == PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START || what == PLMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START) && owner.maskView != null) {
            owner.maskView.setVisibility(View.INVISIBLE);
        }
        if (owner.loadingView != null) {
            // Buffering start shows the loading view; buffering end or either rendering start
            // hides it.
            if (what == PLMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                owner.loadingView.setVisibility(View.VISIBLE);
            } else if (what == PLMediaPlayer.MEDIA_INFO_BUFFERING_END || what == PLMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START || what == PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                owner.loadingView.setVisibility(View.GONE);
            }
        }
        return false;
    }
}
