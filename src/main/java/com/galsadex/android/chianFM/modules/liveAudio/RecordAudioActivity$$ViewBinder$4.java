package com.galsadex.android.chianFM.modules.liveAudio;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes clicks on btn_share to RecordAudioActivity.onClick, debounced by ButterKnife's
 * DebouncingOnClickListener.
 */
class RecordAudioActivity$$ViewBinder$4 extends DebouncingOnClickListener {
  final RecordAudioActivity$$ViewBinder binder;
  final RecordAudioActivity target;

  RecordAudioActivity$$ViewBinder$4(RecordAudioActivity$$ViewBinder binder, RecordAudioActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
