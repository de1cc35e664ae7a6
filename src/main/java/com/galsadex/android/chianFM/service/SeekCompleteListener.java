/*
 * Finishes a seek for AudioPlayer by clearing seeking and syncing listeners. If a newer seek was
 * queued while the last one ran, it starts that seek at once, so rapid drags end at the last
 * requested point.
 */
package com.galsadex.android.chianFM.service;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class SeekCompleteListener implements IMediaPlayer.OnSeekCompleteListener {
        final AudioPlayer player;

        SeekCompleteListener(AudioPlayer player) {
            this.player = player;
        }
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            //seek mediaPlayer完成
            Log.e("AudioPlayer", "onSeekComplete: "+mp.getCurrentPosition() );
            player.seeking = false;
            player.syncState();
            // 有等待中的seek点时继续seek到该位置
            if (player.pendingSeek != -1) {
                // Consumes the queued target and marks a new seek as in flight. For example,
                // requests at 30% and then 60% during one seek leave only the 60% point to apply
                // here.
                player.seeking = true;
                player.seekPosition = player.pendingSeek;
                player.pendingSeek = -1;
                player.mediaPlayer.seekTo((int) player.seekPosition);

                Log.e("AudioPlayer", "cachePercent"+player.bufferPercent+"playPercent"+player.seekPosition+"duration"+player.getDuration());
                player.syncState();
            }
        }
    }
