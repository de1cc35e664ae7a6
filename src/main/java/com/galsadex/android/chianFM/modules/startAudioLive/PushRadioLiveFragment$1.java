package com.galsadex.android.chianFM.modules.startAudioLive;

import android.os.Handler;
import android.os.Message;

import com.galsadex.android.chianFM.util.publics.TimeUtil;

/**
 * Timer tick: bumps timeCount, shows formatDuration(now - timeCount) and reposts itself one second
 * later; it acts only on what == HANDLER_TIME.
 */
class PushRadioLiveFragment$1 extends Handler {
   final PushRadioLiveFragment this$0;

   PushRadioLiveFragment$1(PushRadioLiveFragment fragment) {
      this.this$0 = fragment;
   }

   @Override
   public void handleMessage(Message message) {
      super.handleMessage(message);
      if(message.what == PushRadioLiveFragment.HANDLER_TIME) {
         this.this$0.timeCount++;
         this.this$0.tvBambooNum.setText("" + TimeUtil.formatDuration(TimeUtil.now() - this.this$0.timeCount));
         this.this$0.handler.sendEmptyMessageDelayed(PushRadioLiveFragment.HANDLER_TIME, 1000L);
      }

   }
}
