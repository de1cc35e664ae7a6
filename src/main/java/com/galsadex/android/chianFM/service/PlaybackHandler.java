/*
 * Main-thread handler for AudioPlayer's reconnect messages. On each message it checks the network
 * and either schedules another attempt or restarts playback.
 */
package com.galsadex.android.chianFM.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galsadex.android.chianFM.util.e.NetworkChecker;

class PlaybackHandler extends Handler {
        final AudioPlayer player;

        PlaybackHandler(AudioPlayer player, Looper looper) {
            super(looper);
            this.player = player;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Matches AudioPlayer.MSG_RECONNECT by its literal value, and other message codes
                // are ignored. While offline, retries repeat every 500 ms.
                case 1: // reconnect
                    if (!NetworkChecker.isNetworkAvailable(player.context)) {
                        player.scheduleReconnect();
                    } else {
                        player.startPlayback();
                    }
                    break;
            }
        }
    }
