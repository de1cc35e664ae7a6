/*
 * Program, category, album, subscription and radio endpoints. The static fields are computed once,
 * when the class loads, through getBaseUrl. Fields that end in "?" are meant to have a query
 * appended directly, while the others need one added by the caller. The methods go through
 * buildUrl into the program module, except getIndexDataUrl, which writes its path directly under
 * the base.
 */
package com.galsadex.android.chianFM.api;

/**
 * Program相关的Api
 * 
 */
public class ProgramApi extends ApiBase {
    //获取分类列表数据
    public static String categoryListDataUrl = ApiBase.getBaseUrl() + "category/categoryListData.json";
    //获取分类推荐数据
    public static String categoryRecommendDataUrl = ApiBase.getBaseUrl() + "category/categoryRecommendData.json";
    //获取专辑列表
    public static String findAlbumListUrl = ApiBase.getBaseUrl() + "category/findAlbumList";
    // 获取专辑下面的录播
    public static String getAlbumDetailUrl = ApiBase.getBaseUrl() + "category/getAlbumDetail";
    //获取专辑下面的录播列表
    public static String getAudioListDataUrl = ApiBase.getBaseUrl() + "album/getAudioListData";
    //根据录播id获取录播播放数据
    public static String getAudioInfoDataUrl = ApiBase.getBaseUrl() + "album/getAudioInfoData";
    //根据节目id获取节目信息
    public static String getMultimediaByIdUrl = ApiBase.getBaseUrl() + "album/getMultimediaById";
    //前端播放界面接口
    public static String getPlayInfoDataUrl = ApiBase.getBaseUrl() + "album/getPlayInfoData";
    // 关注专辑
    public static String addSubscribeUrl = ApiBase.getBaseUrl() + "subscribe/addSubscribe";
    // 取消关注
    public static String cancelSubscribeUrl = ApiBase.getBaseUrl() + "subscribe/cancelSubscribe";
    // 评论点赞
    public static String addCommentLikeWithQueryUrl = ApiBase.getBaseUrl() + "commentLike/addCommentLike?";
    /**
     * Like the comment-like field above, this ends in "?", so callers append the query pairs
     * directly.
     */
    public static String addCommentWithQueryUrl = ApiBase.getBaseUrl() + "comment/addComment?";
    //首页推荐数据
    public static String recommendDataUrl = ApiBase.getBaseUrl() + "index/recommendData?";
    //首页获取节目列表
    public static String programListDataUrl = ApiBase.getBaseUrl() + "index/v2/programListData";
    //分页获取节目直播
    public static String findProgramLiveByPageUrl = ApiBase.getBaseUrl() + "program/findProgramLiveByPage";
    //获取其他地区的节目专辑
    public static String otherProgramColumnListUrl = ApiBase.getBaseUrl() + "index/otherProgramColumnList";
    //首页根据标签获取频道列表
    public static String programColumnListByTagUrl = ApiBase.getBaseUrl() + "radio/getProgramColumnListByTag";
    // 根据省分获取节目单
    public static String programByProvinceUrl = ApiBase.getBaseUrl() + "radio/getProgramByProvince";
    //获取网络电台列表
    public static String programByInternetUrl = ApiBase.getBaseUrl() + "radio/getProgramByInternet";
    // 获取城市列表
    public static String searchCityStationUrl = ApiBase.getBaseUrl() + "radioStation/searchCity?";
    // 获取城市列表
    public static String searchCityUrl = ApiBase.getBaseUrl() + "radio/searchCity";
    // 关键字搜索
    public static String searchStationUrl = ApiBase.getBaseUrl() + "/radioStation/search";
    //.根据城市获取节目单列表
    public static String programByCityUrl = ApiBase.getBaseUrl() + "radio/getProgramByCity";
    //获取指定频道某日的节目单
    public static String programLiveColumnAsDayUrl = ApiBase.getBaseUrl() + "radio/programLiveColumnAsDay";
    //根据用户获取关注的电台列表
    public static String findSubscribeListByPageUrl = ApiBase.getBaseUrl() + "/subscribe/findSubscribeListByPage?";
    //关注电台
    public static String addSubscribeStationUrl = ApiBase.getBaseUrl() + "/subscribe/addSubscribe?";
    //取消关注电台
    public static String cancelSubscribeStationUrl = ApiBase.getBaseUrl() + "/subscribe/cancelSubscribe?";

    /**
     * Puts method after "program/" without a platform suffix. A method may contain its own
     * subpath, such as "v2/".
     */
    private static String buildUrl(String method, String params) {
        return getBaseUrl() + PROGRAM_MODULE + "/" + method + "?" + params;
    }


    /**
     * 获取推荐的节目列表
     */
    public static String getRecommendProgramsByPage(int currentPage, int pageSize) {
        // Example: getRecommendProgramsByPage(2, 10) gives base +
        // "program/recommendProgramByPage?currentPage=2&pageSize=10".
        String params = "currentPage=" + currentPage + "&pageSize=" + pageSize;
        return buildUrl("recommendProgramByPage", params);
    }

    public static String getProgramColumnToday(String programId) {
        String params = "programId=" + programId;
        // The "v2/" segment is part of the method, which gives base +
        // "program/v2/programColumnToday?programId=" followed by the id as given.
        return buildUrl("v2/programColumnToday", params);
    }

    /**
     * dayNum is a string and is inserted without being parsed or encoded.
     */
    public static String getProgramColumnAsDay(String programId, String dayNum) {
        String params = "programId=" + programId + "&dayNum=" + dayNum;
        return buildUrl("v2/programColumnAsDay", params);
    }

    /**
     * Does not use buildUrl, so the path sits directly under the base rather than under
     * "program/". The empty query leaves the URL ending in "?".
     */
    public static String getIndexDataUrl() {
        String params = "";
        return getBaseUrl() + "index/data.json?" + params;
    }

    /**
     * orderProgram and cancelOrderProgram differ only in the action name, and both send programId
     * unencoded.
     */
    public static String orderProgram(String programId) {
        String params = "programId=" + programId;
        return buildUrl("orderProgram", params);
    }

    public static String cancelOrderProgram(String programId) {
        String params = "programId=" + programId;
        return buildUrl("cancelOrderProgram", params);
    }

    /**
     * Example: getOrderProgramsByPage(1, 15) gives base +
     * "program/getOrderProgramByPage?currentPage=1&pageSize=15".
     */
    public static String getOrderProgramsByPage(int currentPage, int pageSize) {
        String params = "currentPage=" + currentPage + "&pageSize=" + pageSize;
        return buildUrl("getOrderProgramByPage", params);
    }

}
