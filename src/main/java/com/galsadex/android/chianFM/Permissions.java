/*
 * Holds the name of the app's custom JPush message permission as a constant.
 */
package com.galsadex.android.chianFM;

public final class Permissions {
    public static final class JPush {
        public static final String JPUSH_MESSAGE = "com.galsadex.android.chianFM.permission.JPUSH_MESSAGE";
    }
}
