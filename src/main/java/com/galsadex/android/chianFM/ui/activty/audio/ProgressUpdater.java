/*
 * Polls the activity's controller once per second to move the seek bar and refresh the time labels
 * while the status is PLAYING.
 */
package com.galsadex.android.chianFM.ui.activty.audio;

import com.galsadex.android.chianFM.bean.audio.PlayStatus;

class ProgressUpdater implements Runnable {
    final AudioPlaybackActivity activity;

    ProgressUpdater(AudioPlaybackActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {

        if (activity.controller != null) {
            // Skips the update when the duration is 0 or the status is not PLAYING, but still
            // reschedules.
            if (activity.controller.getDuration() == 0 || activity.playStatus != PlayStatus.PLAYING) {
            } else {
                    // With a max of 100, a position of 30000 and a duration of 120000, this gives
                    // 25.
                    int progress = (int) (activity.seekBar.getMax() * ((float) activity.controller.getCurrentPosition() / (float) activity.controller.getDuration()));
                long duration = activity.controller.getDuration();
                activity.updateTimes(activity.controller.getCurrentPosition(), duration);
                if (progress >= 0 && progress <= activity.seekBar.getMax()) {
                    activity.seekBar.setProgress(progress);
                }
            }
            // Reposts itself on the activity's handler; the chain ends on the first run that finds
            // controller null.
            activity.handler.postDelayed(this, 1000L);
        }
    }
}
