package com.galsadex.android.chianFM.modules.liveAudio;

import com.galsadex.android.chianFM.util.publics.DateUtils;

class RecordAudioActivity$1 implements Runnable {
  final RecordAudioActivity activity;

  RecordAudioActivity$1(RecordAudioActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Updates are skipped while model is null or a drag is in progress. The ticker is still
    // rescheduled, so it keeps running until it is removed.
    if(null != activity.model && !activity.isSeek) {
      activity.tvLivingStatus.setText("正在回放   " + DateUtils.formatHms(activity.model.getCurrentPosition().longValue()) + "/" + DateUtils.formatHms(activity.model.getDuration()));
      activity.tvPlayingTime.setText(DateUtils.formatHms(activity.model.getCurrentPosition().longValue()) + "/" + DateUtils.formatHms(activity.model.getDuration()));
      // played fraction scaled to the seek bar's range
      double progress = (double)activity.model.getCurrentPosition() / (double)activity.model.getDuration();
      // For example, position 30,000 of 120,000 gives 0.25, which becomes progress 2,500,000 of
      // 10,000,000.
      activity.seek.setProgress((int)(progress * 10000000.0D));
    }

    activity.handler.postDelayed(activity.durationCallBack, 500L);
  }
}
