/*
 * Logging at info, error and debug levels under the single tag chianFM.
 */
package com.galsadex.android.chianFM.util.publics;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "chianFM";

    public static void info(String msg) {
        // String.valueOf writes a null message as the text null.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
