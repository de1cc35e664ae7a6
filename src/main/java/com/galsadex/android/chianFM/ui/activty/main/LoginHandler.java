/*
 * Drives the LoginActivity's UI from status codes posted to this handler. A code-request failure
 * (-1) resets the countdown timer. Codes 1002 and -2 or 1010 lock and unlock the login controls.
 * 1001 ends the login screen. 1003 forwards the Bundle carried in msg.obj to TestPhoneActivity.
 * Any other code is ignored.
 */
package com.galsadex.android.chianFM.ui.activty.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galsadex.android.chianFM.util.publics.ToastUtils;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // The timer's onFinish is run directly and then the timer is cancelled, so the
            // countdown ends at once.
            case -1:
                ToastUtils.showToast(activity, "获取验证码失败");
                activity.timer.onFinish();
                activity.timer.cancel();
                break;
            case 1001:
                // The toast is shown after finish(), still using the finishing activity as its
                // context.
                activity.finish();
                ToastUtils.showToast(activity, "登录成功");
                break;
            case 1003:
                // msg.obj must be a Bundle here, or the cast throws; it is passed on unchanged
                // under the extra key "info".
                Bundle bundle = (Bundle) msg.obj;
                Intent intent = new Intent(activity, TestPhoneActivity.class);
                intent.putExtra("info", bundle);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 1002:
                activity.registerText.setText("正在登录中..");
                // Stays locked until a -2 or 1010 message re-enables the views.
                activity.setViewsClickable(false);
                break;
            case -2:
                activity.registerText.setText("登录");
                activity.setViewsClickable(true);
                break;
            case 1010:
                ToastUtils.showToast(activity, "取消登录");
                activity.registerText.setText("登录");
                activity.setViewsClickable(true);
                break;
        }
    }


}
