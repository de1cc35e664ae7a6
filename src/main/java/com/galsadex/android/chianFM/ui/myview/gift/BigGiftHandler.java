/*
 * Runs the big-gift loop on the handler's thread; messages 0, 1 and 2 match BigGiftView's MSG
 * constants. Message 0 polls the queue, retrying every second while it is empty. Message 1 shows
 * one gift URL. Message 2 ends a display and polls again after one second. The view's animating
 * flag keeps a second gift from starting while one is on screen.
 */
package com.galsadex.android.chianFM.ui.myview.gift;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

class BigGiftHandler extends Handler {
    final BigGiftView view;

    BigGiftHandler(BigGiftView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // poll the queue
                // poll does not block; an empty queue gives null.
                String data = view.queue.poll();
                if (data != null) {
                    Message m = new Message();
                    m.obj = data;
                    m.what = 1;
                    view.handler.sendMessage(m);
                } else {
                    view.handler.sendEmptyMessageDelayed(0, 1000);
                }
                break;
            case 1: // show a gift, or queue it again while one is still shown
                final String msgData = (String) msg.obj;
                if (view.animating) {
                    try {
                        // A gift that arrives while another is shown goes back to the tail of the
                        // queue. No poll is scheduled here; the loop resumes from message 2.
                        view.queue.put(msgData);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    ImageLoader.loadUrlForType(msgData, view.imageView, ImageType.GIFT);
                    view.animation.setAnimationListener(new BigGiftAnimationListener(this));
                    view.imageView.startAnimation( view.animation);
                }
                break;
            case 2: // hide the gift and poll again
                    view.animating = false;
                    view.imageView.setVisibility (View.GONE);
                    view.handler.sendEmptyMessageDelayed(0, 1000);
                break;
            default:
                break;
        }
    }
}
