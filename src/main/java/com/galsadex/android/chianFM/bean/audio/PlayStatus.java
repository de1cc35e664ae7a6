/*
 * Playback states: playing, paused, or caching (buffering) audio.
 */
package com.galsadex.android.chianFM.bean.audio;

public enum PlayStatus {
    PLAYING, PAUSED, CACHING
}
