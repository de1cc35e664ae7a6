/*
 * Handles player errors for AudioPlayer. It logs the code, shows a toast chosen by the what value,
 * sets playError and runs syncState, which pauses playback and notifies listeners. For IO, timeout
 * and malformed errors it also schedules a reconnect, which PlaybackHandler retries until the
 * network is available and then calls startPlayback.
 */
package com.galsadex.android.chianFM.service;

import android.media.MediaPlayer;
import android.util.Log;

import com.galsadex.android.chianFM.util.publics.ToastUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class ErrorListener implements IMediaPlayer.OnErrorListener {
        final AudioPlayer player;

        ErrorListener(AudioPlayer player) {
            this.player = player;
        }

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Log.e("AudioPlayer", "Error happened, errorCode = " + what);
            boolean reconnect = false;
            switch (what) {
                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    ToastUtils.showToast(player.context,"Unknown error !");
                    break;
                case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                    ToastUtils.showToast(player.context,"Invalid URL !");
                    break;
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    ToastUtils.showToast(player.context,"Server died !");
                    break;
                case MediaPlayer.MEDIA_ERROR_IO:
                    ToastUtils.showToast(player.context,"Network IO Error !");
                    reconnect = true;
                    break;
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    ToastUtils.showToast(player.context,"Connection timeout !");
                    reconnect = true;
                    break;
                case MediaPlayer.MEDIA_ERROR_MALFORMED:
                    ToastUtils.showToast(player.context,"malformed !");
                    reconnect = true;
                    break;
                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    ToastUtils.showToast(player.context,"Unsupported!");
                    break;
                default:
                    ToastUtils.showToast(player.context,"unknown error !");
                    break;
            }
            // playError must be set before syncState, because syncState checks it first and takes
            // the forced-pause branch. It stays true until playAudio, playNext or playPrevious
            // clears it, and the reconnect is scheduled only after this pause.
            player.playError = true;
            player.syncState();//同步状态
            if (reconnect) {
                player.scheduleReconnect();
            }

            //When an error is passed to onError method, the player moves to Error state.
            //So the playback can be stopped by using reset
            return true;
        }
    }
