package com.galdeza.libs.util.auth;

import android.text.TextUtils;
import android.util.Log;

import com.galdeza.libs.util.AppConfig;
import com.galdeza.libs.util.HttpUtil;
import com.galdeza.libs.util.data.okhttpUtil.b.f;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Checks the app id given to AppConfig.init with the platform (open/api2/platform/valid, signed
 * with the channel as key). The outcome is logged; without an app id there is nothing to check.
 */
public class AuthManager {

    private static final String TAG = "AuthManager";

    public static void verify() {
        if (TextUtils.isEmpty(AppConfig.getAppId())) {
            Log.e(TAG, "no appId given to AppConfig.init: platform not verified");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("appId", AppConfig.getAppId());
        HttpUtil.postAsync("https://api.galdeza.com/open/api2/platform/valid", params, new f<JsonObject>() {
            @Override
            public void a(Call call, Exception exception) {
                Log.e(TAG, "platform verification failed", exception);
            }

            @Override
            public void a(JsonObject result, Exception exception) {
                if (result != null && result.has("errorCode") && "0".equals(result.get("errorCode").getAsString())) {
                    Log.i(TAG, "platform verified");
                } else {
                    Log.e(TAG, "platform not verified: " + result);
                }
            }
        });
    }
}
