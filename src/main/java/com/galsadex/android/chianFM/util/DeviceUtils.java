/*
 * Tells whether the running Android API level is Lollipop or newer.
 */
package com.galsadex.android.chianFM.util;

import android.os.Build;

public class DeviceUtils {

    public static boolean isPostLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
