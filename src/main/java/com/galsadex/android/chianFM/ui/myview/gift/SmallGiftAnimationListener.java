/*
 * Set on SmallGiftView's count animation, so each finished count pulse posts message 0 and the
 * handler looks for the next queued gift after 50 ms.
 */
package com.galsadex.android.chianFM.ui.myview.gift;

import android.view.animation.Animation;

class SmallGiftAnimationListener implements Animation.AnimationListener {
    final SmallGiftHandler handler;

    SmallGiftAnimationListener(SmallGiftHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // poll the queue again shortly
        handler.gifts.handler.sendEmptyMessageDelayed(0, 50);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
