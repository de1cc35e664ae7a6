/*
 * Builds chat-moderation URLs for muting and unmuting users and for managing room admins. Every
 * parameter is an int, so the values never need escaping.
 */
package com.galsadex.android.chianFM.api;

public class ChatApi extends ApiBase {

    /**
     * Example: disableChatAuth(3, 90) gives base + "chat/disableChatAuth.json?userId=3&liveId=90".
     */
    private static String buildUrl(String action, String params) {
        return getBaseUrl() + CHAT_MODULE + "/" + action + "?" + params;
    }

    /**
     * 主播禁言
     * @param userId 禁言用户
     * @param liveId 直播间id
     */
    public static String disableChatAuth(int userId, int liveId){
        String params = "userId=" + userId + "&liveId=" + liveId;
        return buildUrl("disableChatAuth.json", params);
    }

    /**
     * 解除禁言
     * @param userId 用户id
     * @param liveId 直播间id
     * @return url
     */
    public static String cancelChatAuth(int userId, int liveId){
        String params = "userId=" + userId + "&liveId=" + liveId;
        return buildUrl("cancelChatAuth.json", params);
    }

    /**
     * 检查用户禁言
     * @param userId 用户id
     * @param liveId 直播间id
     */
    public static String getChatAuthByUser(int userId, int liveId){
        String params = "userId=" + userId + "&liveId=" + liveId;
        return buildUrl("getChatAuthByUser.json", params);
    }


    /**
     * addAdmin and removeAdmin use the same userId and liveId query as the mute calls; listAdmins
     * sends only liveId.
     */
    public static String addAdmin(int userId, int liveId){
        String params = "userId=" + userId + "&liveId=" + liveId;
        return buildUrl("addAdmin.json", params);
    }

    public static String removeAdmin(int userId, int liveId){
        String params = "userId=" + userId + "&liveId=" + liveId;
        return buildUrl("removeAdmin.json", params);
    }

    public static String listAdmins(int liveId){
        String params = "liveId=" + liveId;
        return buildUrl("listAdmins.json", params);
    }
}
