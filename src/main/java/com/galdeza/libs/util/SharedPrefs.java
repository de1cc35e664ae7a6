package com.galdeza.libs.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's own preferences file. Missing values read as "", and without a context (before
 * AppConfig.init) getInstance returns null.
 */
public class SharedPrefs {

    private final SharedPreferences prefs;

    private SharedPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("galdeza_prefs", Context.MODE_PRIVATE);
    }

    public static SharedPrefs getInstance(Context context) {
        return context == null ? null : new SharedPrefs(context);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
