/*
 * Another entry point to ClickThrottle.isDoubleClick, giving the same answer as ClickUtil.
 */
package com.galsadex.android.chianFM.util.publics;

public class ClickUtils {

    public static boolean isDoubleClick() {
        return ClickThrottle.isDoubleClick();
    }
}
