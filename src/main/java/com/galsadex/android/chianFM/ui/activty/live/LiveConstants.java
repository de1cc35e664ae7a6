/*
 * Holds static constants for the live push screen: version numbers, the prefixes a stream address
 * string starts with, a JSON key, two logging flags and a message text.
 */
package com.galsadex.android.chianFM.ui.activty.live;

public class LiveConstants {

    public static final String SDK_VERSION = "1.5.5";
    public static final int MAJOR_VERSION = 1;
    public static final int MINOR_VERSION = 1;

    // 直播地址 以URL： 开头或是 JSON：开头
    public static final String URL_PREFIX = "URL:";
    public static final String JSON_PREFIX = "JSON:";
    public static final String PUB_URL_KEY = "pub_url";

    /**
     * Compile-time constants, so branches on them in other classes are fixed when those classes
     * compile.
     */
    public static final boolean LOG_ENABLED = false;
    public static final boolean DEBUG = false;

    public static final String ORIENTATION_CHANGED_MESSAGE = "Encoding orientation had been changed. Stop streaming first and restart streaming will take effect";
}
