/*
 * Reacts to phone-binding status codes posted to the TestPhoneActivity. It toggles the next
 * button's text and clickability, shows toasts, and posts CodeBean events on the default EventBus.
 * On success (1001) it saves the user in UserSession, starts the XMPP login through the activity's
 * model, and replaces the screen with the modules.main MainActivity.
 */
package com.galsadex.android.chianFM.ui.activty.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.follow2.UserSession;

import de.greenrobot.event.EventBus;

class TestPhoneHandler extends Handler {
    final TestPhoneActivity activity;

    TestPhoneHandler(TestPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                ToastUtils.showToast(activity, "获取验证码失败");
                // Same reset as in the login flow: the countdown is finished by hand and then
                // cancelled.
                activity.timer.onFinish();
                activity.timer.cancel();
                break;
            case 1002:
                activity.nextText.setText("正在绑定中..");
                // The views stay unclickable until a 1003 or -2 message arrives.
                activity.setViewsClickable(false);
                break;
            case 1003:
                activity.nextText.setText("登陆");
                activity.setViewsClickable(true);
                ToastUtils.showToast(activity, "需要绑定手机号");
                break;
            case 1001:
                // If msg.obj is not a Bundle holding a UserEntity under "user", nothing happens
                // and the views stay locked.
                Bundle bundle = (Bundle) msg.obj;
                if (null != bundle) {
                    // The user is stored on the activity before use, so the LoginXmpp call below
                    // reads it from there.
                    activity.user = (UserEntity) bundle.getSerializable("user");
                    if (null != activity.user) {
                        UserSession.getInstance().saveUser(activity.user);
                        EventBus.getDefault().post(new CodeBean(201001));
                        // fmid is made a String by concatenating it with "", and is passed
                        // together with the activity's code field and the same user.
                        activity.model.LoginXmpp(activity.user.getFmid() + "", activity.code, activity.user);
                        Intent intent = new Intent(activity, com.galsadex.android.chianFM.modules.main.MainActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
                break;
            case -2:
                // msg.obj must be a String message; the views are unlocked but the button text is
                // left as set by 1002.
                String str = (String) msg.obj;
                ToastUtils.showToast(activity, str);
                activity.setViewsClickable(true);
                break;
            case 1008:
                // This case fills the CodeBean through setCode(5001) rather than the int
                // constructor used in case 1001.
                CodeBean codeBean = new CodeBean();
                codeBean.setCode(5001);
                EventBus.getDefault().post(codeBean);
                break;
        }
    }
}
