/*
 * Runs when asynchronous preparation finishes. It ends any seek state and stores the real duration
 * on the current audio, in the play list and in the player's duration field. It then starts
 * playback and syncs listeners.
 */
package com.galsadex.android.chianFM.service;

import com.galsadex.android.chianFM.bean.audio.Audio;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PreparedListener implements IMediaPlayer.OnPreparedListener {
        final AudioPlayer player;

        PreparedListener(AudioPlayer player) {
            this.player = player;
        }
        @Override
        public void onPrepared(IMediaPlayer mp) {
            //seek state reset;
            player.seeking=false;
            Audio audio=player.getCurrentAudio();
            audio.setDuration(player.mediaPlayer.getDuration());//set duration
            player.playList.replaceAudio(audio);
            player.duration=player.mediaPlayer.getDuration();//load to service
            player.mediaPlayer.start();
            player.syncState();
        }
    }
