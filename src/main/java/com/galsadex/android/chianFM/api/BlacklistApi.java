/*
 * Builds blacklist URLs as base + "blacklist/" + action + "?" + query, with paging and user-id
 * parameters given as ints.
 */
package com.galsadex.android.chianFM.api;

public class BlacklistApi extends ApiBase{

    /**
     * Example: addToBlacklist(7) gives base + "blacklist/toAdd.json?userId=7". There is no
     * platform suffix.
     */
    private static String buildUrl(String action, String params) {
        return getBaseUrl() + BLACKLIST_MODULE + "/" + action + "?" + params;
    }

    /**
     * 分页获取用户加入的黑名单
     * @param currentPage 当前页
     * @param pageSize 每页数量
     */
    public static String getBlackListByPage(int currentPage,int pageSize){
        String params = "currentPage=" + currentPage + "&pageSize=" + pageSize;
        return buildUrl("getBlackListByPage.json", params);
    }

    /**
     * 把用户加入黑名单
     * @param userId 要加入黑名单用户的id
     */
    public static String addToBlacklist(int userId){
        String params = "userId=" + userId;
        return buildUrl("toAdd.json", params);
    }

    /**
     * 取消用户拉黑
     * @param userId 要取消拉黑的用户
     */
    public static String cancelBlacklist(int userId){
        String params = "userId=" + userId;
        return buildUrl("toCancel.json", params);
    }
}
