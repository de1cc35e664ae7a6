/*
 * Receives audio focus changes for the AudioPlayer it is built with, and only logs the focus
 * change code without touching playback.
 */
package com.galsadex.android.chianFM.service;

import android.media.AudioManager;

import com.galsadex.android.chianFM.util.publics.LogUtils;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        final AudioPlayer player;

        AudioFocusListener(AudioPlayer player) {
            this.player = player;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtils.error(focusChange+"~~~~~~~~~~~~~~~~~~~~~~");
        }
    }
