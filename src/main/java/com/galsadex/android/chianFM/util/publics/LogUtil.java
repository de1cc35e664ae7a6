/*
 * Error-logging aliases; e and error both go to LogUtils.error.
 */
package com.galsadex.android.chianFM.util.publics;

public class LogUtil {

    public static void e(String msg) {
        LogUtils.error(msg);
    }

    public static void error(String msg) {
        LogUtils.error(msg);
    }
}
