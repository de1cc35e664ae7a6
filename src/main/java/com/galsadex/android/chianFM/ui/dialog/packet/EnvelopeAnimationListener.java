/*
 * Runs the envelope's reveal around the top half's slide-out. When the animation starts it hides
 * the dialog's content. When it ends it shows the content again, along with the grabbers list and
 * the result. It reads the selfUser that EnvelopeResponseCallback stored before starting the
 * animation. On a win it credits the amount to the shared UserSession.
 */
package com.galsadex.android.chianFM.ui.dialog.packet;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import com.galsadex.android.chianFM.util.follow2.UserSession;

class EnvelopeAnimationListener implements Animation.AnimationListener {
    final RedEnvelopeDialog dialog;

    EnvelopeAnimationListener(RedEnvelopeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        dialog.setContentVisible(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        dialog.setContentVisible(true);
        dialog.showUserList();
        dialog.ivBgTop.setVisibility(View.GONE);
        //判断自己是否抢到红包
        if (dialog.selfUser == null) {
            dialog.tvMessage.setText("手太慢，已抢光");
        } else {
            dialog.tvMessage.setText("恭喜您抢得" + dialog.selfUser.getMoney() + "中国币");
            // The balance is credited here on the client, once each time this animation finishes,
            // using the server's amount.
            UserSession.getInstance().addChineseCoin(dialog.selfUser.getMoney());
            // After a win the header changes from the sender to the current user.
            dialog.bindUserInfo(dialog.currentUser);
        }
        dialog.tvName.setTextColor(Color.BLACK);
        dialog.ivBgBottom.setVisibility(View.GONE);
    }
}
