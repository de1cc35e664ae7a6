/*
 * Builds the send-gift URL. The five string arguments are added without encoding, followed by the
 * platform suffix.
 */
package com.galsadex.android.chianFM.api;

public class GiftApi extends ApiBase {

    private static String buildUrl(String action, String params) {
        return getBaseUrl() + GIFT_MODULE + "/" + action + "?" + params + "&platform=Android";
    }

    public static String sendGift(String userId, String token, String columnId, String giftId, String count) {
        String params = "fromUserId=" + userId + "&toUserId=" + token + "&columnId=" + columnId + "&giftId=" + giftId +"&count=" + count;
        return buildUrl("sendGift",params);
    }
}
