/*
 * Endpoint URLs for comments, uploads and categories. Each field is computed once, when the class
 * is first loaded, from ApiBase.getBaseUrl. Because DEBUG is a compile-time constant, that base
 * never changes during a run.
 */
package com.galsadex.android.chianFM.api;

public class MediaUrls {
    // 播放评论获取地址
    public static String findCommentsUrl = ApiBase.getBaseUrl() + "comment/findComments";
    // 播放评论添加地址
    public static String addCommentUrl = ApiBase.getBaseUrl() + "comment/addComment";
    // 媒体评论点赞接口
    public static String addCommentLikeUrl = ApiBase.getBaseUrl() + "commentLike/addCommentLike";
    // 媒体评论举报接口
    public static String addCommentReportUrl = ApiBase.getBaseUrl() + "commentReport/addCommentReport";
    // 上传录音接口地址
    public static String uploadAudioUrl = ApiBase.getBaseUrl() + "audio/upload";
    // 上传视频接口地址
    public static String uploadVideoUrl = ApiBase.getBaseUrl() + "video/upload";
    // 查找录播的分类
    public static String audioCategoryUrl = ApiBase.getBaseUrl() + "audio/category/getAudioCategoryData";
    // 设置录播的分类
    public static String updateUserAudioCategoryUrl = ApiBase.getBaseUrl() + "audio/updateUserLiveCategory";
    // 查找视频的分类
    public static String videoCategoryUrl = ApiBase.getBaseUrl() + "video/category/getVideoCategoryData";
    // 设置视频的分类
    public static String updateUserVideoCategoryUrl = ApiBase.getBaseUrl() + "video/updateUserLiveCategory";
}
