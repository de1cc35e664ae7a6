package com.galsadex.android.chianFM.config;

import java.util.ArrayList;
import java.util.List;

/** Live-room state of the anchor screens (other-version twin of AppConfig's login fields). */
public class AppState {
    public static final String LIVE_KEY = "CURRENT_USER";
    // Logged-in user id, "0" = logged out.
    public static String userId = "0";
    public static String loginUserId = "0";
    public static String userKey = "0";
    public static boolean isPushing;
    public static boolean isLiveRoomOpen;
    public static List<Object> liveMessages = new ArrayList<>();
}
