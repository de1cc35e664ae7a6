/*
 * Holds the state for the small-gift rows, shared with SmallGiftHandler, the animation listeners
 * and GiftCleanTask: the container, the MeMessage queue, three loaded animations and the cleanup
 * Timer. The Timer starts in the constructor, while rows appear only after start or add posts a
 * poll.
 */
package com.galsadex.android.chianFM.ui.myview.gift;

import android.content.Context;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.gift.MeMessage;

import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;

public class SmallGiftView {
    private static final int MSG_POLL = 0;
    private static final int MSG_SHOW = 1;
    private static final int MSG_REMOVE = 2;

    Context context;
    LinearLayout container;
    LinkedBlockingQueue<MeMessage> queue;

    TranslateAnimation inAnimation;
    TranslateAnimation outAnimation;
    Animation numAnimation;

    /**
     * Bound to the Looper of the thread that constructs this object; GiftCleanTask moves its row
     * checks onto this handler's thread.
     */
    Handler handler = new SmallGiftHandler(this);

    Timer timer;

    public SmallGiftView(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        queue = new LinkedBlockingQueue();

        inAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);
        outAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_out);
        numAnimation = AnimationUtils.loadAnimation(context, R.anim.gift_num);

        // Checks rows every second after a two-second delay, on the handler's thread, and asks the
        // handler to remove rows that have been idle too long. It ends when the screen closes.
        GiftCleanTask task = new GiftCleanTask(this);

        timer = new Timer();
        timer.schedule(task, 2000, 1000);
    }

    public void start() {
        handler.sendEmptyMessageDelayed(MSG_POLL, 1000);
    }

    public boolean add(MeMessage message) {
        int count = message.getGiftNums();
        // A message with count n is put n times as the same object, with its count set to 1, so
        // each unit lands as a separate +1. A count of 3 gives three puts and three start calls,
        // and each call posts another poll.
        for (int i = 1; i <= count; i++) {
            message.setGiftNums(1);
            try {
                queue.put(message);
                start();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
