/*
 * Builds column URLs for joining and leaving a column, subscribing, history, anchor lists, video
 * live start and stop, and heartbeats. Every URL ends with the platform parameter added by
 * buildUrl.
 */
package com.galsadex.android.chianFM.api;

public class ColumnApi extends ApiBase {

    private static String buildUrl(String action, String params) {
        // The platform pair is added after the caller's query. Example: orderColumn("12") gives
        // base + "column/orderColumn?columnId=12&platform=Android". String arguments are inserted
        // without encoding, so they must already be safe for a query.
        return getBaseUrl() + COLUMN_MODULE + "/" + action + "?" + params + "&platform=Android";
    }

    /**
     * Sends five string values in this fixed key order: userId, programId, columnId, provinceId,
     * cityId.
     */
    public static String loginColumn(String userId,String token,String columnId,String provinceId,String cityId) {
        String params = "userId=" + userId + "&programId=" + token + "&columnId=" + columnId + "&provinceId=" + provinceId + "&cityId=" + cityId;
        return buildUrl("loginColumn", params);
    }

    public static String logoutColumn(String userId,String token,String columnId) {
        String params = "userId=" + userId + "&programId=" + token + "&columnId=" + columnId;
        return buildUrl("logoutColumn", params);
    }

    public static String orderColumn(String columnId) {
        String params = "columnId=" + columnId;
        return buildUrl("orderColumn", params);
    }

    public static String cancelOrderColumn(String columnId) {
        String params = "columnId=" + columnId;
        return buildUrl("cancelOrderColumn", params);
    }

    public static String getPlaybackUrl(String columnId) {
        String params = "columnId=" + columnId;
        return buildUrl("getPlaybackUrl.json", params);
    }

    /**
     * Paging URLs pass currentPage and pageSize through as given; this class does no range check.
     */
    public static String visitColumnHistory(int currentPage, int pageSize) {
        String params = "currentPage=" + currentPage + "&pageSize=" + pageSize;
        return buildUrl("visitColumnHistory", params);
    }

    public static String getColumnListForAnchor(int currentPage, int pageSize) {
        String params = "currentPage=" + currentPage + "&pageSize=" + pageSize;
        return buildUrl("columnListForAnchor.json", params);
    }

    /**
     * The three video-live and heartbeat builders take an int columnId and differ only in their
     * action name.
     */
    public static String startVideoLive(int columnId) {
        String params = "columnId=" + columnId;
        return buildUrl("startVideoLive.json", params);
    }

    public static String stopVideoLive(int columnId) {
        String params = "columnId=" + columnId;
        return buildUrl("stopVideoLive.json", params);
    }

    public static String updateHeartbeat(int columnId) {
        String params = "columnId=" + columnId;
        return buildUrl("updateHeartbeat.json", params);
    }

}
