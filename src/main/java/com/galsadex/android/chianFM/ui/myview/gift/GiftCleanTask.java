package com.galsadex.android.chianFM.ui.myview.gift;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;

import java.util.TimerTask;

/**
 * Runs on the Timer's own thread once a second. Each removal is posted to the handler as message 2
 * with the child index.
 */
class GiftCleanTask extends TimerTask {
    final SmallGiftView gifts;

    GiftCleanTask(SmallGiftView gifts) {
        this.gifts = gifts;
    }

    @Override
    public void run() {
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
