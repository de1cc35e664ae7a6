/*
 * Listens to the small-gift slide-in animation. The count text stays hidden while the row slides
 * in, then reappears and plays the shared count animation, whose own listener schedules the next
 * poll.
 */
package com.galsadex.android.chianFM.ui.myview.gift;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

class GiftNumAnimationListener implements Animation.AnimationListener {
    final SmallGiftHandler handler;
    final TextView view;

    GiftNumAnimationListener(SmallGiftHandler handler, TextView view) {
        this.handler = handler;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(handler.gifts.numAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
