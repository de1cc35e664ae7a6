/*
 * Drives login for a screen through two channels: results go to the supplied Handler as integer
 * codes, while successful logins and network failures are also posted on the global EventBus.
 * GetCode asks the server for an SMS code. Login and loginByThird both end in request, the first
 * with a phone and code, the second once the social SDK has returned the platform's account id. A
 * successful reply is stored by SaveInfo into AppConfig statics and UserSession, and only then is
 * the chat connection logged in on a background thread with the values just stored.
 */
package com.galsadex.android.chianFM.modle.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galsadex.android.chianFM.api.UserUrls;
import com.galsadex.android.chianFM.bean.BaseBean;
import com.galsadex.android.chianFM.bean.UserBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.xmpp.XmppConnectionTool;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Phone/SMS and third-party login for LoginActivity; outcomes go to the handler as LoginHandler codes.
 */
public class LoginModle implements ILgoin {
    /**
     * Message codes sent to the handler; whatever handles the messages must compare against these
     * same numbers.
     */
    private static final int CODE_SENT = 1000, CODE_FAIL = -1, LOGIN_OK = 1001, LOGIN_FAIL = -2,
            LOGINING = 1002, BIND_PHONE = 1003, AUTH_CANCEL = 1010;
    private final Activity context;
    private final Handler handler;

    public LoginModle(Activity context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void GetCode(String phone) {
        HttpManager.get(UserUrls.sendSmsUrl(phone), new HttpManager.Callback() {
            @Override
            public void onSuccess(String data) {
                BaseBean item = JsonUtil.fromJson(data, BaseBean.class);
                // A reply that fails to parse (null) counts as a failure, the same as a non-zero
                // server code.
                handler.sendEmptyMessage(item != null && item.getCode() == 0 ? CODE_SENT : CODE_FAIL);
            }

            @Override
            public void onError(String msg) {
                handler.sendEmptyMessage(CODE_FAIL);
            }
        });
    }

    @Override
    public void Login(String phone, String code) {
        // A null type and uid mark a phone login, so a rejected reply ends in LOGIN_FAIL rather
        // than phone binding.
        request(UserUrls.loginUrl(phone, code), null, null);
    }

    public void loginByThird(final SHARE_MEDIA media) {
        final UMShareAPI api = UMShareAPI.get(context);
        api.getPlatformInfo(context, media, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
                // The platform authorisation is removed as soon as the profile arrives, so none is
                // kept for the next attempt.
                api.deleteOauth(context, platform, null);
                // Any platform other than WeChat or QQ is sent to the server as "SINA".
                String type = platform == SHARE_MEDIA.WEIXIN ? "WECHAT" : platform == SHARE_MEDIA.QQ ? "QQ" : "SINA";
                String uid = data == null ? null : data.get("uid");
                // Without a uid there is nothing to send, so the attempt fails before any request
                // is made.
                if (uid == null) {
                    handler.sendEmptyMessage(LOGIN_FAIL);
                    return;
                }
                request(UserUrls.thirdPartLoginUrl(type, uid), type, uid);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                ToastUtils.showToast(context, "授权失败");
                handler.sendEmptyMessage(LOGIN_FAIL);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int i) {
                handler.sendEmptyMessage(AUTH_CANCEL);
            }
        });
    }

    /** Logs in by url; a third-party account (type/uid set) the server does not know goes to phone binding. */
    private void request(String url, final String type, final String uid) {
        HttpManager.get(url, new HttpManager.Callback() {
            @Override
            public void onStart() {
                handler.sendEmptyMessage(LOGINING);
            }

            @Override
            public void onSuccess(String data) {
                UserBean item = JsonUtil.fromJson(data, UserBean.class);
                // All three checks must pass: a code of 0 with no data still falls through to the
                // failure branches.
                if (item != null && item.getCode() == 0 && item.getData() != null) {
                    SaveInfo(item.getData());
                    EventBus.getDefault().post(new CodeBean(201001));
                    handler.sendEmptyMessage(LOGIN_OK);
                } else if (type != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("thirdPartyAccount", uid);
                    bundle.putString("value", type);
                    // The Bundle travels as Message.obj, not through setData, so the receiver must
                    // read msg.obj.
                    Message msg = handler.obtainMessage(BIND_PHONE, bundle);
                    handler.sendMessage(msg);
                } else {
                    ToastUtils.showToast(context, item == null || item.getMsg() == null ? "登录失败" : item.getMsg());
                    handler.sendEmptyMessage(LOGIN_FAIL);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(context, "网络错误");
                // A network error reaches the user only as a toast and the -5004 event; the
                // handler gets no code in this case.
                EventBus.getDefault().post(new CodeBean(-5004));
            }
        });
    }

    /**
     * isMine is set before the user is saved, so the stored copy carries it. All AppConfig
     * assignments happen before LoginXmpp, which is passed the freshly stored deviceId and
     * deviceSerial.
     */
    final void SaveInfo(UserEntity user) {
        user.setIsMine(true);
        // Concatenating with "" turns the value into text; userKey and deviceId receive the same
        // string.
        AppConfig.userKey = AppConfig.deviceId = user.getFmid() + "";
        AppConfig.deviceSerial = user.getCaptcha() + "";
        AppConfig.defaultUserId = user.getMsisdn() + "";
        AppConfig.startCount = user.getProgramId();
        UserSession.getInstance().saveUser(user);
        LoginXmpp(AppConfig.deviceId, AppConfig.deviceSerial);
    }

    @Override
    public void LoginXmpp(final String userId, final String captcha) {
        new Thread() {
            @Override
            public void run() {
                XmppConnectionTool.getInstance().loginWithCredentials(userId, captcha);
            }
        }.start();
    }
}
