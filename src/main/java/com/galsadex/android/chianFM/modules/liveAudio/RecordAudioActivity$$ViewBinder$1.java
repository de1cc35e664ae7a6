package com.galsadex.android.chianFM.modules.liveAudio;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes clicks on iv_anchor to RecordAudioActivity.onClick, debounced by ButterKnife's
 * DebouncingOnClickListener.
 */
class RecordAudioActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final RecordAudioActivity$$ViewBinder binder;
  final RecordAudioActivity target;

  RecordAudioActivity$$ViewBinder$1(RecordAudioActivity$$ViewBinder binder, RecordAudioActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
