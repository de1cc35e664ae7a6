package com.galsadex.android.chianFM.modules.liveAudio;

import android.widget.SeekBar;

import com.galsadex.android.chianFM.util.publics.DateUtils;

class RecordAudioActivity$2 implements SeekBar.OnSeekBarChangeListener {
  final RecordAudioActivity activity;

  RecordAudioActivity$2(RecordAudioActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Only user drags update the time preview; the ticker's own setProgress calls are ignored. For
    // example, progress 5,000,000 shows half the duration.
    if(fromUser && this.activity.model != null) {
      double fraction = (double)progress / 1.0E7D;
      this.activity.tvLivingStatus.setText("正在回放   " + DateUtils.formatHms((long)(fraction * (double)this.activity.model.getDuration())) + "/" + DateUtils.formatHms(this.activity.model.getDuration()));
      this.activity.tvPlayingTime.setText(DateUtils.formatHms((long)(fraction * (double)this.activity.model.getDuration())) + "/" + DateUtils.formatHms(this.activity.model.getDuration()));
    }

  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // Pauses the ticker's updates during the drag.
    this.activity.isSeek = true;
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // The seek happens once, on release. For example, 2,500,000 / 10,000,000 seeks to fraction
    // 0.25.
    double fraction = (double)seekBar.getProgress() / (double)seekBar.getMax();
    if(this.activity.model != null) {
      this.activity.model.seekTo(fraction);
    }
    this.activity.isSeek = false;
  }
}
