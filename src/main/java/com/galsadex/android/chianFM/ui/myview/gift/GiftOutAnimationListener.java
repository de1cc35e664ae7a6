package com.galsadex.android.chianFM.ui.myview.gift;

import android.view.animation.Animation;

/** When an expired gift row has slid out, the queue is polled for the next gift. */
class GiftOutAnimationListener implements Animation.AnimationListener {
    final SmallGiftHandler handler;

    GiftOutAnimationListener(SmallGiftHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        handler.gifts.handler.sendEmptyMessageDelayed(0, 50);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
