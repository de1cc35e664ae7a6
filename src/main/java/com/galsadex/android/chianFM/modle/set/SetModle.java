/*
 * Sends profile changes and avatar uploads to the user-info endpoint. SetBaseInfo reports progress
 * to the caller's Handler as 3 on start, 1 on success and 2 on failure, and on success stores the
 * returned user together with pass in UserSession. SetHead uploads the file to the same URL and
 * sends no codes.
 */
package com.galsadex.android.chianFM.modle.set;

import android.os.Handler;

import com.galsadex.android.chianFM.api.UserUrls;
import com.galsadex.android.chianFM.bean.UserBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

import java.io.File;
import java.util.Map;

/**
 * 个人信息
 */

public class SetModle implements ISet {
    /**
     * Caller's handler; the codes below must match what it handles.
     */
    Handler h;
    private final static int UPDATAING = 3;
    private final static int UPDATASUCCESS = 1;
    private final static int UPDATAFAILD = 2;

    public SetModle(Handler h) {
        this.h = h;
    }

    @Override
    public void SetBaseInfo(Map<String, Object> user, final String pass) {
        String url = UserUrls.updateUserInfoUrl();
        // Adds identity fields to the caller's map in place, overwriting any values it already had
        // under these keys.
        user.put("userId",AppConfig.deviceId);
        user.put("captcha",AppConfig.deviceSerial);
        user.put("msisdn",AppConfig.defaultUserId);
        HttpManager.postForm(url, user, new HttpManager.Callback() {
            @Override
            public void onStart() {
                super.onStart();
                h.sendEmptyMessage(UPDATAING);
            }

            @Override
            public void onSuccess(String data) {
                UserBean userBean = JsonUtil.fromJson(data, UserBean.class);
                int code = userBean.getCode();
                // Code 0 means success; any other code, and a transport error, both give
                // UPDATAFAILD.
                if (code == 0) {
                    UserEntity entity = userBean.getData();
                    // The session keeps pass together with the returned user under the device id.
                    UserSession.getInstance().saveUserExtended(entity, AppConfig.deviceId, pass);
                    h.sendEmptyMessage(UPDATASUCCESS);
                } else {
                    h.sendEmptyMessage(UPDATAFAILD);
                }
            }

            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
                h.sendEmptyMessage(UPDATAFAILD);
            }
        });
    }

    @Override
    public void SetHead(File file) {
        String url = UserUrls.updateUserInfoUrl();

        // The response is ignored, so the caller learns nothing of success or failure.
        HttpManager.uploadAvatar(url, new HttpManager.Callback() {
            @Override
            public void onSuccess(String data) {
            }
        },file);
    }
}
