package com.galdeza.libs.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A random id made once and kept, in the form "<uuid>_<creation time in ms>"; ProbeUtil reads the
 * time from the second segment.
 */
final class DeviceIdProvider {

    private static final String KEY = "galdeza_device_id";

    static String getDeviceId(Context context) {
        SharedPrefs prefs = SharedPrefs.getInstance(context);
        String id = prefs == null ? "" : prefs.getString(KEY);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "") + "_" + System.currentTimeMillis();
            if (prefs != null) {
                prefs.putString(KEY, id);
            }
        }
        return id;
    }
}
