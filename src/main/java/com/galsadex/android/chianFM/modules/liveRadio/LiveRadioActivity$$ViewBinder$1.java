package com.galsadex.android.chianFM.modules.liveRadio;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for btn_right. The debouncing base drops rapid repeat clicks before forwarding to
 * the activity's onClick.
 */
class LiveRadioActivity$$ViewBinder$1 extends DebouncingOnClickListener {
   final LiveRadioActivity$$ViewBinder binder;
   final LiveRadioActivity target;

   LiveRadioActivity$$ViewBinder$1(LiveRadioActivity$$ViewBinder binder, LiveRadioActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      target.onClick(view);
   }
}
