package com.galsadex.android.chianFM.api;

public class RedEnvelopeApi extends ApiBase {

    private static String buildUrl(String action, String params) {
        return getBaseUrl() + RED_ENVELOP_MODULE + "/" + action + "?" + params + "&platform=Android";
    }

    /**
     * 发送红包
     * @param money 红包总金额
     * @param liveId 直播间id
     * @param count 红包个数
     */
    public static String sendRedEnvelop(int money, int liveId, int count){
        String params = "money=" + money + "&liveId=" + liveId + "&count=" + count;
        return buildUrl("sendRedEnvelop.json", params);
    }

    /**
     * 抢红包
     * @param redEnvelopId 红包id
     */
    public static String grabRedEnvelop(int redEnvelopId){
        String params = "redEnvelopId=" + redEnvelopId;
        return buildUrl("grabRedEnvelop.json", params);
    }

    /**
     * 查找红包状态
     * @param userId 用户id
     * @param redEnvelopId 红包id
     */
    public static String getRedEnvelopStatus(int userId, int redEnvelopId) {
        String params = "userId=" + userId + "&redEnvelopId=" + redEnvelopId;
        return buildUrl("getRedEnvelopStatus.json", params);
    }
}
