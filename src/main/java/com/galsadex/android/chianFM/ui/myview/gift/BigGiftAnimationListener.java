/*
 * Links the big-gift animation to BigGiftView's state. At the start it marks the view busy and
 * shows the image; at the end it schedules message 2 on the view's handler.
 */
package com.galsadex.android.chianFM.ui.myview.gift;

import android.view.View;
import android.view.animation.Animation;

class BigGiftAnimationListener implements Animation.AnimationListener {
    final BigGiftHandler handler;
    BigGiftAnimationListener(BigGiftHandler handler) {
        this.handler = handler;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        // animating becomes true only when the animation actually starts, not when startAnimation
        // is called.
        handler.view.animating = true;
        handler.view.imageView.setVisibility (View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // hide the gift after four seconds
        handler.view.handler.sendEmptyMessageDelayed(2, 4000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
