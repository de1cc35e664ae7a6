/*
 * Broadcast receiver that turns intent actions into calls on PlaybackService. The destroy action
 * resets the service, and literal toggle, next, previous and stop action strings drive playback.
 */
package com.galsadex.android.chianFM.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlaybackActionReceiver extends BroadcastReceiver {
        final PlaybackService service;

        PlaybackActionReceiver(PlaybackService service) {
            this.service = service;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The destroy action is checked first and returns at once, so it never reaches the
            // other branches.
            if (action.equals(PlaybackConstants.DESTROY_AUDIO)) {
                service.reset();
                return;
            }
            if ("com.example.music.ACTION.PLAY_TOGGLE".equals(action)) {
                // Toggle decides from the live isPlaying state, so a paused or still-preparing
                // player both count as not playing and get startPlayback.
                if (service.isPlaying()) {
                    service.pausePlayback();
                } else {
                    service.startPlayback();
                }
            } else if ("com.example.music.ACTION.PLAY_NEXT".equals(action)) {
                service.playNext();
            } else if ("com.example.music.ACTION.PLAY_LAST".equals(action)) {
                service.playPrevious();
            } else if ("com.example.music.ACTION.STOP_SERVICE".equals(action)) {
                if (service.isPlaying()) {
                    service.pausePlayback();
                }

                // Stop pauses only while playing, then removes the foreground notification and
                // unregisters the service as its own listener. Nothing here stops the service
                // itself.
                service.stopForeground(true);
                service.removeListener(service);
            }
        }
    }
