/*
 * Base class for the API URL builders. It holds the backend address and the module path segments
 * that each subclass places after it. Subclasses call getBaseUrl each time they build a URL, and
 * every call writes a new value into the static baseUrl field.
 */
package com.galsadex.android.chianFM.api;

import com.galsadex.android.chianFM.MainApplication;

/**
 *
 * 定义了一些基本的常量和方法
 */
public class ApiBase {
    /*
     * 后台地址配置
     */
    public static String baseUrl = "http://api-test.example/api/";

    /**
     * Picks the test or production host by DEBUG, passes it through ApiHost.base and caches the
     * result in baseUrl. DEBUG is false in this build, so the production branch runs.
     */
    public static String getBaseUrl() {
        if (MainApplication.DEBUG) {
            baseUrl=ApiHost.base("http://api-test.example/api/");

        } else {
            baseUrl=ApiHost.base("https://api.example/api/");
        }
        return baseUrl;
    }
    //节目模块
    public static final String PROGRAM_MODULE = "program";
    //电台
    public static final String COLUMN_MODULE = "column";
    //用户
    public static final String USER_MODULE = "user";
    //配置
    public static final String CONFIG_MODULE = "config";
    //pay
    public static final String PAY_MODULE = "pay";
    //礼物
    public static final String GIFT_MODULE = "gift";


    // 用户礼物
    public static final String USER_GIFT_DETAIL_MODULE = "userGiftDetail";
    // 红包
    public static final String RED_ENVELOP_MODULE = "redEnvelop";
    /**
     * 弹幕模块
     */
    public static final String DANMAKU_MODULE = "danmaku";
    //直播模块
    public static final String LIVE_MODULE = "live";

    public static final String EMPTY_MODULE = "";
    //聊天模块
    public static final String CHAT_MODULE = "chat";
    //举报模块
    public static final String REPORT_MODULE = "report";
    //    用户关注
    public static final String USER_FOLLOW_MODULE = "userFollow";
    //黑名单模块
    public static final String BLACKLIST_MODULE = "blacklist";
}
