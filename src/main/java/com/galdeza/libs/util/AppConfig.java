/*
 * Holds process-wide settings in static fields that init sets and the HTTP, probe and resource
 * helpers read through the getters. init must run before any of them, because getContext returns
 * null until then and those helpers skip work or return 0 on that null. The string getters turn an
 * unset value into an empty string, so callers can concatenate them into URLs and signing input
 * without null checks.
 */
package com.galdeza.libs.util;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.galdeza.libs.util.auth.AuthManager;

public class AppConfig {

    private static String appId;
    private static String channel;
    private static String appVersion;
    private static Application appContext;

    /**
     * Created in init and registered with the application as activity lifecycle callbacks; the
     * static field keeps it reachable for the life of the process.
     */
    private static ForegroundTracker activityTracker;

    /**
     * ProbeEventStore appends each recorded event to the value under this key, and ProbeCallback
     * removes the whole value after a 200 or 304 reply.
     */
    public static final String PROBE_EVENT_KEY = "galdeza_probe_event";//埋点事件的本地存储Key

    /**
     * Stores the application context rather than the passed one; the cast needs
     * getApplicationContext to return an Application.
     */
    public static void init(Context context, String appId, String channel) {

        AppConfig.appId = appId;
        AppConfig.channel = channel;

        activityTracker = new ForegroundTracker();
        appContext = (Application) context.getApplicationContext();
        appContext.registerActivityLifecycleCallbacks(activityTracker);

        // If the package lookup fails, the error is only logged and appVersion stays null, so
        // getAppVersion returns "".
        try {
            appVersion = getContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .versionName;
        } catch (Exception e) {
            Log.e("Config", "error ", e);
        }

        // Runs last, after appId, channel and the context are stored, so the getters already
        // return the new values.
        AuthManager.verify();
    }

    public static String getAppId() {
        return appId == null ? "" : appId;
    }


    public static String getChannel() {
        return channel == null ? "" : channel;
    }


    public static String getAppVersion() {
        return appVersion == null ? "" : appVersion;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * TYPE_LIVE and TYPE_VOD are the case labels in ProbeUtil.eventKeyForType, which maps them to
     * PARAM_CID and PARAM_VID.
     */
    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";
    public static final String CODE_2006 = "2006";
    public static final String VERSION_2_0 = "2.0";
    public static final String CODE_2001 = "2001";
    public static final String VERSION_1_0 = "1.0";
    public static final String CODE_2002 = "2002";
    public static final String CODE_2003 = "2003";
    public static final String VERSION_2_0_B = "2.0";
    public static final String PARAM_CID = "cid";
    public static final String TYPE_VOD = "vod";
    public static final String CODE_1500 = "1500";
    public static final String CODE_1311 = "1311";
    public static final String CODE_2004 = "2004";
    public static final String VERSION_1_2 = "1.2";
    public static final String TYPE_LIVE = "live";
    public static final String PARAM_VID = "vid";
    public static final String CODE_1400 = "1400";
    public static final String VERSION_1_1 = "1.1";
    public static final String VERSION_1_0_B = "1.0";
    public static final String CODE_1300 = "1300";
    public static final String CODE_1600 = "1600";
    public static final String CODE_1700 = "1700";
    public static final String CODE_1000 = "1000";
    public static final String CODE_1001 = "1001";
    public static final String CODE_1800 = "1800";
    public static final String CODE_2005 = "2005";
}
