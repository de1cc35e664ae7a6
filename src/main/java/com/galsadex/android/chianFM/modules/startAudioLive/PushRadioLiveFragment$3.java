package com.galsadex.android.chianFM.modules.startAudioLive;

import android.view.KeyEvent;
import android.widget.TextView;

class PushRadioLiveFragment$3 implements TextView.OnEditorActionListener {
   final PushRadioLiveFragment this$0;

   PushRadioLiveFragment$3(PushRadioLiveFragment fragment) {
      this.this$0 = fragment;
   }

   @Override
   public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      // Returning false leaves the editor action to the default TextView handling.
      return false;
   }
}
