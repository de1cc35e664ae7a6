/*
 * Builds the charge URL in the danmaku module. Example: getChargeUrl(5) gives base +
 * "danmaku/charge.json?userId=5&platform=Android".
 */
package com.galsadex.android.chianFM.api;

public class DanmakuApi extends ApiBase {

    private static String buildUrl(String action, String params) {
        return getBaseUrl() + DANMAKU_MODULE + "/" + action + "?" + params + "&platform=Android";
    }

    /**
     * 用户充值
     * @param userId 用户id
     * @return 充值url
     */
    public static String getChargeUrl(int userId) {
        String params = "userId=" + userId;
        return buildUrl("charge.json", params);
    }

}
