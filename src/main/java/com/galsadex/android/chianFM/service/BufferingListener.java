/*
 * Feeds the player's buffering updates into AudioPlayer. Here bufferPercent only rises and
 * listeners hear only increases, but every update, even a repeated one, runs syncState.
 */
package com.galsadex.android.chianFM.service;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class BufferingListener implements IMediaPlayer.OnBufferingUpdateListener {

        final AudioPlayer player;

        BufferingListener(AudioPlayer player) {
            this.player = player;
        }

        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            if (player.bufferPercent < percent) { //只在缓冲进度增长时通知

                player.bufferPercent = percent;
                player.notifyBufferUpdate(player.bufferPercent);
            }
            player.syncState();

        }
    }
