package com.galsadex.android.chianFM.modules.startAudioLive;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click to the fragment's onClick, which switches on the view id.
 */
class PushRadioLiveFragment$$ViewBinder$1 extends DebouncingOnClickListener {
   final PushRadioLiveFragment$$ViewBinder this$0;
   final PushRadioLiveFragment val$target;

   PushRadioLiveFragment$$ViewBinder$1(PushRadioLiveFragment$$ViewBinder binder, PushRadioLiveFragment fragment) {
      this.this$0 = binder;
      this.val$target = fragment;
   }

   @Override
   public void doClick(View view) {
      this.val$target.onClick(view);
   }
}
