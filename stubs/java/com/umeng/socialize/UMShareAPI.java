// Stand-in for Umeng Social 6.x (com.umeng.socialize): no platform app is reached; sign-in answers with the account given by the Java system properties chianfm.signin.uid / .name / .icon if set, else onCancel.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Always true in this stub, while the library checks that the platform's app is installed.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String uid = System.getProperty("chianfm.signin.uid");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (uid == null || uid.length() == 0) {
                    listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
                    return;
                }
                Map<String, String> data = new HashMap<String, String>();
                data.put("uid", uid);
                data.put("name", System.getProperty("chianfm.signin.name", uid));
                data.put("iconurl", System.getProperty("chianfm.signin.icon", ""));
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /**
     * Empty here; in the library this hands the platform app's result to the waiting listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
