/*
 * Runs phone-code, third-party binding and XMPP login requests and reports each outcome to the
 * caller's Handler as a message code. GetCode and PangThird work through HttpManager callbacks,
 * while LoginXmpp runs on its own thread. A successful binding saves the user through SaveInfo and
 * passes the entity in a Bundle. XMPP login is a separate call that SaveInfo does not start.
 */
package com.galsadex.android.chianFM.modle.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galsadex.android.chianFM.api.UserUrls;
import com.galsadex.android.chianFM.bean.BaseBean;
import com.galsadex.android.chianFM.bean.UserBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.xmpp.XmppConnectionTool;

public class TestPhoneModel implements ITestPhone {
    private Context context;
    /**
     * Receives every result message; the HTTP callbacks and the XMPP thread post to it, so it
     * decides which thread handles them.
     */
    Handler handler;
    /**
     * Message what codes shared with the Handler, which must switch on these same values.
     */
    private final int GETCODESUCCESS = 1000;
    private final int GETCODEFail = -1;
    private final int PHONELOGINSUCCESS = 1001;
    private final int PHONELOGINFAIL =-2;
    private final int LOGINING = 1002;
    private final int BANGPHONENUM = 1003;
    private final int LOGINXMPPSUCCESS = 1008;
    private final int LOGINXMPPFAIL = 1009;

    public TestPhoneModel(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void Login(String username, String password) {
    }
    /**
     * Posts LOGINXMPPSUCCESS or LOGINXMPPFAIL from the background thread, depending on the boolean
     * that loginUser returns.
     */
    public void LoginXmpp(final String username, final String password,final UserEntity entity) {
        new Thread() {
            @Override
            public void run() {
                // An empty captcha is replaced by password on the entity itself before it is
                // handed to loginUser.
                if (entity.getCaptcha().length() <= 0)
                    entity.setCaptcha(password);
                boolean lo = XmppConnectionTool.getInstance().loginUser(entity);
                if (lo) {
                    handler.sendEmptyMessage(LOGINXMPPSUCCESS);
                } else {
                    handler.sendEmptyMessage(LOGINXMPPFAIL);
                }
            }
        }.start();
    }
    /**
     * Reused by every callback, but each send builds a new Message before assigning it.
     */
    Message msg;
    @Override
    public void GetCode(String phone, String str1, String str2) {
        // Only a zero response code counts as sent; any other code, or a request error, posts
        // GETCODEFail.
        HttpManager.get(UserUrls.sendSmsUrl(phone), new HttpManager.Callback() {
            @Override
            public void onSuccess(String result) {
                BaseBean item = JsonUtil.fromJson(result, BaseBean.class);
                if (item.getCode() == 0) {
                    handler.sendEmptyMessage(GETCODESUCCESS);
                } else {
                    handler.sendEmptyMessage(GETCODEFail);
                }
            }
            @Override
            public void onError(String error) {
                super.onError(error);
                handler.sendEmptyMessage(GETCODEFail);
            }
        });
    }

    @Override
    public void PangThird(String openId, String nickName, String platform, String accessToken) {
        HttpManager.get(UserUrls.boundThirdPartUrl(platform, accessToken, openId, nickName), new HttpManager.Callback() {
            @Override
            public void onStart() {
                super.onStart();
                // LOGINING is posted when the request starts, before either success or failure.
                handler.sendEmptyMessage(LOGINING);
            }

            @Override
            public void onSuccess(String res) {
                UserBean item = JsonUtil.fromJson(res, UserBean.class);
                // Success needs both code 0 and non-null data and sends the entity in a Bundle
                // under "user". Failure sends a String as obj, either the server message or the
                // error text, so the Handler must check what before casting obj.
                if (item.getCode() == 0 && item.getData() != null) {
                    UserEntity entity = item.getData();
                    SaveInfo(entity);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("user",entity);
                    msg=new Message();
                    msg.what= PHONELOGINSUCCESS;
                    msg.obj=bundle;
                    handler.sendMessage(msg);
                }else {
                    msg=new Message();
                    msg.what= PHONELOGINFAIL;
                    msg.obj=item.getMsg();
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                msg=new Message();
                msg.what= PHONELOGINFAIL;
                msg.obj=error;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Unlike the welcome-screen SaveInfo, this neither sets AppConfig.startCount nor starts XMPP
     * login. It only marks the user as local, copies id, captcha and phone into AppConfig, and
     * saves the session.
     */
    final void SaveInfo(UserEntity user) {
        user.setIsMine(true);
        AppConfig.userKey = AppConfig.deviceId = user.getFmid() + "";
        AppConfig.deviceSerial = user.getCaptcha() + "";
        AppConfig.defaultUserId = user.getMsisdn() + "";
        UserSession.getInstance().saveUser(user);
    }

}
