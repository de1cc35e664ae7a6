/*
 * Holds the backend root address and the path segments that ApiUtils joins onto it. Each time
 * GetBaseHost is called, it picks a debug or release root from MainApplication.DEBUG, passes it
 * through ApiHost.base, stores the result in Base_HOST and returns it.
 */
package com.galsadex.android.chianFM.modules.network.api;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.api.ApiHost;

public class BaseApi {
    /**
     * Every GetBaseHost call overwrites this field, so its initial value is seen only when the
     * field is read directly before the first call.
     */
    public static  String Base_HOST = "https://api.fmapp.example/api/";

    // 接口类型路径
    public final static String APIType_Total = "";
    public final static String APIType_Live = "live";
    public final static String APIType_User = "user";
    public final static String APIType_UserFollow = "userFollow";
    public final static String APIType_UserGiftDetail = "userGiftDetail";
    public static final String APIType_Radio = "radio";
    public static final String APIType_Audio = "audio";
    public static final String APIType_Channel = "program";
    public static final String APIType_Chat = "chat";
    public static final String APIType_Danmaku = "danmaku";
    public static final String APIType_gift = "gift";
    public static final String APIType_pay = "pay";
    public static final String APIType_redEnvelop = "redEnvelop";
    public static final String APIType_config = "config";
    public static final String APIType_Program = "column";
    public static final String APIType_Blacklist = "blacklist";
    public static final String APIType_Report = "report";
    public static final String APIType_Video = "video";

    public static String GetBaseHost() {
        if (MainApplication.DEBUG) {
            Base_HOST = ApiHost.base("http://dev.fmapp.example/api/");
        } else {
            Base_HOST = ApiHost.base("https://api.fmapp.example/api/");
        }
        return Base_HOST;
    }
}
