// Stand-in for Umeng Social 6.x (com.umeng.socialize): global settings.
package com.umeng.socialize;

public class Config {
    public static String REDIRECT_URL = "";
    public static boolean isJumptoAppStore;
    public static boolean DEBUG;
}
