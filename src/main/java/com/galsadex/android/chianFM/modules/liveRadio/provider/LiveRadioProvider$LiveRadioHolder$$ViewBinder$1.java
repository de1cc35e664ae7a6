package com.galsadex.android.chianFM.modules.liveRadio.provider;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for living_icon. It drops rapid repeats before forwarding to the
 * holder's onClick, which applies its own throttle.
 */
class LiveRadioProvider$LiveRadioHolder$$ViewBinder$1 extends DebouncingOnClickListener {
   final LiveRadioProvider$LiveRadioHolder$$ViewBinder binder;
   final LiveRadioProvider.LiveRadioHolder holder;

   LiveRadioProvider$LiveRadioHolder$$ViewBinder$1(LiveRadioProvider$LiveRadioHolder$$ViewBinder binder, LiveRadioProvider.LiveRadioHolder holder) {
      this.binder = binder;
      this.holder = holder;
   }

   @Override
   public void doClick(View view) {
      holder.onClick(view);
   }
}
