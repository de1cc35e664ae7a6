/*
 * Holds the state shared with BigGiftHandler and BigGiftAnimationListener: the queue of gift image
 * URLs, the image view, the loaded animation and the animating flag. add only enqueues; nothing is
 * shown until start posts the first poll.
 */
package com.galsadex.android.chianFM.ui.myview.gift;

import android.content.Context;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;

import java.util.concurrent.LinkedBlockingQueue;

public class BigGiftView {
    private static final int MSG_POLL = 0;
    private static final int MSG_SHOW = 1;
    private static final int MSG_HIDE = 2;
    LinkedBlockingQueue<String> queue;
    Animation animation;
    SimpleDraweeView imageView;
    boolean animating = false;
    /**
     * Handler() with no Looper binds to the creating thread's Looper, so this object must be built
     * on a thread that has one.
     */
    Handler handler = new BigGiftHandler(this);
    private Context context;

    public BigGiftView(Context context, SimpleDraweeView imageView) {
        this.context = context;
        this.imageView = imageView;
        queue = new LinkedBlockingQueue();
        animation = AnimationUtils.loadAnimation(this.context, R.anim.gift_num);
    }

    public void start() {
        handler.sendEmptyMessageDelayed(MSG_POLL, 1000);
    }

    public boolean add(String data) {
        return queue.add(data);
    }
}
