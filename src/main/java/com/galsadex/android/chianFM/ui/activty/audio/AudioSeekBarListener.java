/*
 * Seek-bar listener for the audio playback screen: while dragging it previews the target time and
 * stops the activity's periodic progress updates, then on release seeks and restarts them.
 */
package com.galsadex.android.chianFM.ui.activty.audio;

import android.widget.SeekBar;

/**
 * 音频播放页面进度条监听器
 */
class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final AudioPlaybackActivity activity;

    AudioSeekBarListener(AudioPlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only user drags show a preview; progress set by the updater is ignored.
            activity.showSeekTime(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.handler.removeCallbacks(activity.progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress over max gives a fraction, e.g. 30 of 120 is 0.25, so the seek does not depend
        // on the bar's max.
        double progress = (double) seekBar.getProgress() / seekBar.getMax();
        activity.controller.seekToPercent(progress);
        activity.handler.post(activity.progressUpdater);
    }
}
