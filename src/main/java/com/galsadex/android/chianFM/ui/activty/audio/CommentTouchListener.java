/*
 * Touch listener that gates CommentListActivity views behind login: a press while deviceId is "0"
 * toasts, opens LoginActivity and consumes the event, and any other touch passes through.
 */
package com.galsadex.android.chianFM.ui.activty.audio;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

/**
 * 评论列表页面的TouchListener，未登录时按下即提示登录并拦截事件
 */
class CommentTouchListener implements View.OnTouchListener {

    final CommentListActivity activity;

    CommentTouchListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A deviceId of "0" is treated as not logged in; returning true consumes the press
                // so the view's own handling does not run.
                if (AppConfig.deviceId.equals("0")) {
                    ToastUtils.showToast(activity, "请登录");
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(loginIntent);
                    return true;
                }
                break;
        }

        // Other actions and logged-in presses return false, leaving handling to the view.
        return false;
    }
}
