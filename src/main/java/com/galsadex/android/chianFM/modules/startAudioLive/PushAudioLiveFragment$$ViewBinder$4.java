package com.galsadex.android.chianFM.modules.startAudioLive;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards each debounced click from its bound view to the fragment's onClick, which dispatches by
 * view id.
 */
class PushAudioLiveFragment$$ViewBinder$4 extends DebouncingOnClickListener {
  final PushAudioLiveFragment$$ViewBinder binder;

  final PushAudioLiveFragment fragment;

  PushAudioLiveFragment$$ViewBinder$4(PushAudioLiveFragment$$ViewBinder binder, PushAudioLiveFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view) {
    this.fragment.onClick(view);
  }
}
