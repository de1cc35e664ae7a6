/*
 * Holds a single playback URL string, which is null until setPlaybackUrl stores one.
 */
package com.galsadex.android.chianFM.bean.orderprogram;

public class LiveBackEntity {

    private String playbackUrl;

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }
}
