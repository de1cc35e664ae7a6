package com.galsadex.android.chianFM.modules.startAudioLive;

import android.view.View;

import com.galsadex.android.chianFM.util.publics.KeyboardUtil;

class PushRadioLiveFragment$2 implements View.OnClickListener {
   final PushRadioLiveFragment this$0;

   PushRadioLiveFragment$2(PushRadioLiveFragment fragment) {
      this.this$0 = fragment;
   }

   @Override
   public void onClick(View view) {
      // 0 is View.VISIBLE: tapping the root collapses the input row and hides the keyboard only
      // while send is visible.
      if(this.this$0.btnSend.getVisibility() == 0) {
         this.this$0.showEdit(false);
         KeyboardUtil.hide(this.this$0.etChat, this.this$0.getActivity());
      }

   }
}
