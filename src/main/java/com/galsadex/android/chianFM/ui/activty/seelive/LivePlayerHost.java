package com.galsadex.android.chianFM.ui.activty.seelive;

import android.content.Intent;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * What the column overlays (LiveTopLayerFragment, LiveBackTopLayerFragment) ask of the screen
 * that hosts them: SeeLiveActivity or SeePlayBackActivity.
 */
public interface LivePlayerHost {
    PLVideoTextureView getVideoView();

    void stopVideo();

    void resumeVideo();

    void pauseVideo();

    void checkOverlayPermission();

    void finish();

    void startActivity(Intent intent);
}
