/*
 * Rejects taps that come too soon after the last accepted one. It offers windows of 400, 800 and
 * 1000 ms, and all three share one timestamp.
 */
package com.galsadex.android.chianFM.util.publics;

/**
 * 防止连续点击
 */

public class ClickThrottle {

    /**
     * Time of the last accepted tap, shared by all three checks. It starts at 0, so the first call
     * always passes.
     */
    private static long lastClickTime;

    /**
     * 判断距上次点击是否过近
     *
     * @return 间隔小于800毫秒则为true
     */
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long invl = time - lastClickTime;
        // A rejected tap leaves the timestamp alone, so the window counts from the last accepted
        // tap. An interval of 0 or less passes and is recorded.
        if (0 < invl && invl < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 判断距上次点击是否过近
     *
     * @return 间隔小于400毫秒则为true
     */
    public static boolean isQuickClick() {
        long time = System.currentTimeMillis();
        long invl = time - lastClickTime;
        if (0 < invl && invl < 400) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 判断距上次点击是否过近
     *
     * @return 间隔小于1000毫秒则为true
     */
    public static boolean isRepeatClick() {
        long time = System.currentTimeMillis();
        long invl = time - lastClickTime;
        if (0 < invl && invl < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
