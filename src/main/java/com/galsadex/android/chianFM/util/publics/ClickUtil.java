/*
 * Double-tap guard that returns ClickThrottle.isDoubleClick's answer unchanged.
 */
package com.galsadex.android.chianFM.util.publics;

public class ClickUtil {

    public static boolean isDoubleClick() {
        return ClickThrottle.isDoubleClick();
    }
}
