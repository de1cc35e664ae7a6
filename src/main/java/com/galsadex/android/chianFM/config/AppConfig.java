package com.galsadex.android.chianFM.config;

import android.os.Environment;

import com.galsadex.android.chianFM.bean.audio.Audio;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide state and settings, filled at start (MainApplication, Welcome), by the server config
 * (ModleWelcome) and by login. Field names are kept as the callers use them.
 */
public class AppConfig {

    // Logged-in user: fmid ("0" = logged out), captcha (token) and msisdn.
    public static String deviceId = "0";
    public static String userKey = "0";
    public static String deviceSerial = "";
    public static String defaultUserId = "";

    // Device and app information, sent with requests.
    public static String userAvatar = "";
    public static String userNickname = "";
    public static String userSex = "";
    public static String userPhone = "";
    public static String userToken = "";
    public static String appVersionName = "";
    public static String appChannel = "";
    public static int pageSize;
    public static long lastUpdateTime;

    // Screen size (width, height), written twice by different screens.
    public static int notifyCount;
    public static int loginStatus;
    public static int errorCode;
    public static int retryCount;

    // Server config entries (ModleWelcome).
    public static String userCity = "";
    public static String userEmail = "";
    public static String userRole = "";
    public static String userStatus = "";
    public static String userRemark = "";
    public static String userLevel = "30";
    public static String userBirthday = "";
    public static String userSignature = "";
    public static String userGroup = "";
    public static String userRegion = "";
    public static String appKey = "";
    public static String apiSecret = "";

    // SharedPreferences keys.
    public static final String startCountKey = "startCount";
    public static final String beginnerGuidanceKey = "beginnerGuidance";
    public static final String cityCodeKey = "cityCode";
    public static final String cityNameKey = "cityName";
    public static final String longitudeKey = "longitude";
    public static final String latitudeKey = "latitude";

    // Files.
    public static String appDirectory = Environment.getExternalStorageDirectory().getPath() + "/chianFM/";
    public static String externalStoragePath = appDirectory;
    public static String headImagePath = appDirectory + "head_image.jpg";

    // Share/request codes (ShareDialog, ShareButtonLayout).
    public static final int requestCodeCrop = 1;
    public static final int requestCodeLogin = 2;
    public static final int requestCodeLocation = 3;
    public static final int requestCodePhoto = 4;
    public static final int requestCodeShare = 5;

    // Runtime state.
    public static int startCount;
    public static long serverNow;
    public static long serverTime;
    public static String pendingToken = "";
    public static String liveThumbnail = "";
    public static String channelName = "";
    public static int currentLoginType = -1;
    public static List<Integer> selectedIds = new ArrayList<>();
    public static Audio currentAudio;
    public static int playingPosition;
    public static boolean isPaused;
    public static boolean isPlaying;
    public static boolean isLocated;
    public static boolean isUpdateRequired;
    public static boolean isNetworkConnected;
    public static boolean isGuideShown;
    public static boolean isFirstLaunch = true;
    public static boolean isOffline;
    public static boolean isBound;
    public static boolean isLiveRoomShowing;
    public static boolean isRecording;

    // XMPP chat server, on loopback unless set otherwise.
    public static int xmppPort = Integer.getInteger("chianfm.xmpp.port", 5222);

    public static String getServerHost() {
        return System.getProperty("chianfm.xmpp.host", "localhost");
    }
}
