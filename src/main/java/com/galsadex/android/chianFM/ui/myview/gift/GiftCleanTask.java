package com.galsadex.android.chianFM.ui.myview.gift;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;

import java.util.TimerTask;

/**
 * The Timer's own thread hands it to the handler once a second, so the rows are read on the thread
 * that adds and removes them; it cancels the Timer once the rows' screen is closing. Each
 * removal is posted to the handler as message 2 with the child index.
 */
class GiftCleanTask extends TimerTask {
    final SmallGiftView gifts;

    GiftCleanTask(SmallGiftView gifts) {
        this.gifts = gifts;
    }

    @Override
    public void run() {
        if (Looper.myLooper() != gifts.handler.getLooper()) {
            if (gifts.context instanceof Activity && ((Activity) gifts.context).isFinishing()) {
                gifts.timer.cancel();
            } else {
                gifts.handler.post(this);
            }
            return;
        }
        int count = gifts.container.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = gifts.container.getChildAt(i);
            TextView giftName = (TextView) childView.findViewById(R.id.gift_item_name);
            // A row idle for 2500 ms or more is marked. With a one-second period, that happens
            // between about 2.5 and 3.5 s after its last update.
            if (System.currentTimeMillis() - (Long) giftName.getTag() >= 2500) {
                Message msg = new Message();
                msg.obj = i;
                msg.what = 2;
                gifts.handler.sendMessage(msg);
            }
        }
    }
}
