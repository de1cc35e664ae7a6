/*
 * Builds URLs for the live module: starting, stopping, joining and leaving a live, lists,
 * heartbeats, sharing and gift statistics. Most methods go through buildUrl. The three start-live
 * methods instead add a fixed path to the base address.
 */
package com.galsadex.android.chianFM.api;

public class LiveApi extends ApiBase {

    /**
     * No platform suffix. Example: shareLive(4, 8) gives base +
     * "live/share.json?userId=4&liveId=8".
     */
    private static String buildUrl(String action, String params) {
        return getBaseUrl() + LIVE_MODULE + "/" + action + "?" + params;
    }

    /**
     * Returns base + "video/startLive" with no query string. None of the arguments appear in the
     * URL.
     */
    public static String getVideoStartLiveUrl(String userId,String token,String subject,String previewImage,int liveCategory,double latitude,double longitude,String uploadPath) {
       return getBaseUrl()+"video/startLive";

    }

    /**
     * Returns base + "audio/startLive" with no query string. None of the arguments appear in the
     * URL.
     */
    public static String getAudioStartLiveUrl(String userId,String token,String subject,String previewImage,int liveCategory,double latitude,double longitude,String uploadPath) {
        return getBaseUrl()+"audio/startLive";

    }


    /**
     * Returns base + "program/startLive.json", outside the live module, and columnId does not
     * appear in the URL.
     */
    public static String getProgramStartLiveUrl(int columnId) {
        return getBaseUrl()+"program/startLive.json";

    }





    public static String stopLive(String videoId,int userId) {
        String params = "captcha=" + videoId + "&columnId=" +userId ;
        return buildUrl("stopLive.json",params);
    }

    /**
     * Example: getNewestLiveList(1, 20) gives base +
     * "live/newestLiveList.json?currentPage=1&pageSize=20".
     */
    public static String getNewestLiveList(int currentPage, int pageSize) {
        String params = "currentPage=" + currentPage + "&pageSize=" + pageSize;
        return buildUrl("newestLiveList.json", params);
    }


    /**
     * @param columnId 电台id
     * @param provinceId 省份id
     * @param cityId  城市id
     */
    public static String loginLive(int columnId,int provinceId,int cityId) {
        String params = "liveId=" + columnId + "&provinceId=" +provinceId+"&cityId="+cityId ;
        return buildUrl("loginLive.json",params);
    }

    /**
     * With an empty query, the URL ends in "getLiveInfo.json?".
     */
    public static String getLiveInfo() {
        String params ="";
        return buildUrl("getLiveInfo.json",params);
    }

    public static String logoutLive(int columnId) {
        String params = "columnId=" + columnId;
        return buildUrl("logoutLive.json",params);
    }

    /**
     * 用户拉黑
     * @param userId 被拉黑用户
     * @return url
     */
    public static String removeLive(int userId) {
        String params = "userId=" + userId;
        return buildUrl("removeLive.json",params);
    }

    /** 分享
     * @param userId 用户id
     * @param liveId 直播id
     */
    public static String shareLive(int userId, int liveId) {
        String params = "userId=" + userId + "&liveId=" + liveId;
        return buildUrl("share.json",params);
    }

    /**
     * 心跳接口
     * @param liveId 直播id
     * @param userId 用户id
     */
    public static String updateHeartbeat(int liveId,String captcha,String userId) {
        // The captcha and userId strings are inserted without encoding.
        String params = "liveId=" + liveId + "&captcha=" +captcha + "&userId=" + userId;
        return buildUrl("updateHeartbeat.json",params);
    }

    /**
     * The two stat methods below share this four-field paging query shape, keyed by userId or
     * liveId.
     */
    public static String getUserLiveHistory(int userId,String captcha,int currentPage, int pageSize) {
        String params = "userId=" + userId + "&captcha=" + captcha+"&currentPage="+currentPage+"&pageSize=" + pageSize;
        return buildUrl("userLiveHistory.json",params);
    }
    public static String livePublishStream(int userId,int liveId) {
        String params = "userId=" + userId + "&liveId=" + liveId;
        return buildUrl("livePublishStream.json",params);
    }

    public static String getLiveGiftStatList(int liveId,String captcha,int currentPage, int pageSize) {
        String params = "liveId=" + liveId + "&captcha=" + captcha+"&currentPage="+currentPage+"&pageSize=" + pageSize;
        return buildUrl("getLiveGiftStatList.json",params);
    }

    public static String getUserGiftStatList(int userId, String captcha, int currentPage, int pageSize) {
        String params = "userId=" + userId + "&captcha=" + captcha+"&currentPage="+currentPage+"&pageSize=" + pageSize;
        return buildUrl("getUserGiftStatList.json",params);
    }
}
