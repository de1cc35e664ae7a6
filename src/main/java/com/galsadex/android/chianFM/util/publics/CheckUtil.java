package com.galsadex.android.chianFM.util.publics;

public class CheckUtil {

    /** True while a tap follows the last accepted one too closely (guards the end-live dialog). */
    public static boolean isLiveActive() {
        return ClickThrottle.isDoubleClick();
    }
}
