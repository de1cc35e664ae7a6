/*
 * Builds the full request URLs for the app's backend, with one static method per endpoint; it
 * returns strings and sends nothing itself. Each method takes the root from the inherited
 * GetBaseHost, adds a segment constant from BaseApi and an endpoint name, and usually adds a query
 * string of name=value pairs joined with "&". The root is recomputed on every call, so a URL
 * reflects the debug flag at the moment it is built. Except for the name in startLive, values are
 * appended exactly as passed, so a caller must supply text that can already sit in a query.
 */
package com.galsadex.android.chianFM.modules.network.api;

import android.net.Uri;

/**
 * Extends BaseApi only to reach its segment constants and GetBaseHost without qualification; it
 * keeps no state of its own.
 */
public class ApiUtils extends BaseApi {

    /**
     * The query order differs from the parameter order: platform is the seventh argument but is
     * appended last. For example ("M","B","D","720","1280","1.0","Android","x","9") yields root +
     * "getConfig.json?model=M&brand=B&deviceID=D&width=720&heigth=1280&appversion=1.0&otherinfo=x&osversion=9&platform=Android".
     */
    public static String getConfig(String model,
                                   String brand,
                                   String deviceID,
                                   String width,
                                   String heigth,
                                   String appversion,
                                   String platform,
                                   String otherinfo,
                                   String osversion
    ) {
        StringBuffer sParam = new StringBuffer();
        sParam.append("model=").append(model);
        sParam.append("&brand=").append(brand);
        sParam.append("&deviceID=").append(deviceID);
        sParam.append("&width=").append(width);
        sParam.append("&heigth=").append(heigth);
        sParam.append("&appversion=").append(appversion);
        sParam.append("&otherinfo=").append(otherinfo);
        sParam.append("&osversion=").append(osversion);
        sParam.append("&platform=").append(platform);
        // No segment constant is inserted here, so this endpoint sits directly under the root,
        // unlike every other builder in the class.
        String url = GetBaseHost() + "getConfig.json?" + sParam.toString();
        return url;
    }

    /**
     * 开始直播
     */
    public static String startLive(String captcha, String name, int isAllowLocation, double longitude, double latitude, String msisdn) {
        StringBuffer sParam = new StringBuffer();
        sParam.append("captcha=").append(captcha);
        // The name is the only value in this class passed through Uri.encode, so spaces, "&" and
        // non-ASCII characters become percent escapes; for example "my show" becomes "my%20show".
        sParam.append("&name=").append(Uri.encode(name));
        sParam.append("&isAllowLocation=").append(isAllowLocation);
        // Doubles are written with Double.toString, so 116.4 stays "116.4", but a magnitude below
        // 0.001 switches to exponent form; for example 0.0001 becomes "1.0E-4".
        sParam.append("&longitude=").append(longitude);
        sParam.append("&latitude=").append(latitude);
        sParam.append("&msisdn=").append(msisdn);
        // APIType_Live is reached here without qualification through inheritance; it is the same
        // constant that other methods write as BaseApi.APIType_Live.
        String url = GetBaseHost() + APIType_Live + "/startLive.json?" + sParam.toString();
        return url;
    }


    /**
     * 获取验证码
     */
    public static String getValidateCode(String msisdn) {
        StringBuffer sParam = new StringBuffer();
        sParam.append("msisdn=").append(msisdn);
        // Platform is a fixed literal that callers cannot override; the login, third-party and
        // user-info builders append the same "Android" value.
        sParam.append("&platform=").append("Android");
        String url = GetBaseHost() + BaseApi.APIType_User + "/sendSms.json?" + sParam.toString();
        return url;
    }

    /**
     * 验证码登陆
     */
    public static String loginByPhone(String msisdn, String captcha) {
        StringBuffer sParam = new StringBuffer();
        sParam.append("msisdn=").append(msisdn);
        sParam.append("&captcha=").append(captcha);
        sParam.append("&platform=").append("Android");
        String url = GetBaseHost() + BaseApi.APIType_User + "/login.json?" + sParam.toString();
        return url;
    }

    /**
     * 三方登陆
     */
    public static String checkThirdParty(String key, String value) {
        StringBuffer sParam = new StringBuffer();
        sParam.append("key=").append(key);
        sParam.append("&value=").append(value);
        sParam.append("&platform=").append("Android");
        String url = GetBaseHost() + BaseApi.APIType_User + "/thridpartLogin.json?" + sParam.toString();
        return url;
    }

    /**
     * 绑定手机号
     */
    public static String bindPhone(String msisdn, String captcha, String key, String value) {
        StringBuffer sParam = new StringBuffer();
        sParam.append("msisdn=").append(msisdn);
        sParam.append("&captcha=").append(captcha);
        sParam.append("&key=").append(key);
        sParam.append("&value=").append(value);
        sParam.append("&platform=").append("Android");
        // For the same arguments this builds exactly the same path and query as bindThirdParty, so
        // callers get identical URLs from either method.
        String url = GetBaseHost() + BaseApi.APIType_User + "/boundThirdPartAccount.json?" + sParam.toString();
        return url;
    }

    /**
     * 更新用户信息
     */
    public static String updateUserInfo() {
        // The buffer stays empty, so the result ends in a bare "?" with no parameters, for example
        // root + "user/updateUserInfo.json?".
        StringBuffer sParam = new StringBuffer();

        String url = GetBaseHost() + BaseApi.APIType_User + "/updateUserInfo.json?" + sParam.toString();
        return url;
    }

    /**
     * 获取用户信息
     */
    public static String getUserInfo(int userId, String captcha) {
        StringBuffer sParam = new StringBuffer();
        sParam.append("userId=").append(userId);
        sParam.append("&captcha=").append(captcha);
        sParam.append("&platform=").append("Android");
        String url = GetBaseHost() + BaseApi.APIType_User + "/getUserInfo.json?" + sParam.toString();
        return url;
    }


    /**
     * 解绑第三方
     */
    public static String unbindThirdParty(String key, String value) {
        StringBuffer sParam = new StringBuffer();
        sParam.append("key=").append(key);
        sParam.append("&value=").append(value);
        sParam.append("&platform=").append("Android");
        String url = GetBaseHost() + BaseApi.APIType_User + "/unboundThirdPartAccount.json?" + sParam.toString();
        return url;
    }

    /**
     * 第三方绑定
     */
    public static String bindThirdParty(String msisdn, String captcha, String key, String value) {
        StringBuffer sParam = new StringBuffer();
        sParam.append("msisdn=").append(msisdn);
        sParam.append("&captcha=").append(captcha);
        sParam.append("&key=").append(key);
        sParam.append("&value=").append(value);
        sParam.append("&platform=").append("Android");
        String url = GetBaseHost() + BaseApi.APIType_User + "/boundThirdPartAccount.json?" + sParam.toString();
        return url;
    }


    /**
     * 点播首页信息
     */
    public static String getAudioIndex() {
        // The result has neither a ".json" suffix nor a "?", unlike the builders that take
        // parameters.
        String url = GetBaseHost() + BaseApi.APIType_Audio + "/index";
        return url;
    }

    /**
     * 直播分域列表接口
     *
     * @param currentPage 当前页码
     * @param pageSize    页面容量
     */
    public static String newestLiveList(int currentPage, int pageSize) {
        StringBuffer sParam = new StringBuffer();
        // Page values are appended as plain decimals with no range check, so (1, 20) gives
        // "live/newestLiveList.json?currentPage=1&pageSize=20", and zero or negative values pass
        // through as text.
        sParam.append("currentPage=").append(currentPage);
        sParam.append("&pageSize=").append(pageSize);
        String url = GetBaseHost() + BaseApi.APIType_Live + "/newestLiveList.json?" + sParam.toString();
        return url;
    }

    /**
     * 充值弹幕接口
     */
    public static String charge(int userId) {
        StringBuffer sParam = new StringBuffer();
        sParam.append("userId=").append(userId);
        // For example, charge(42) produces root + "danmaku/charge.json?userId=42".
        String url = GetBaseHost() + BaseApi.APIType_Danmaku + "/charge.json?" + sParam.toString();
        return url;

    }

    /**
     * 用户详情
     *
     * @param userId 用户ID
     */
    public static String userPartInformation(String userId) {
        // Built by plain concatenation rather than a buffer; a null userId becomes the text "null"
        // in the URL.
        String url = GetBaseHost() + BaseApi.APIType_User + "/userPartInformation.json?userId=" + userId;

        return url;

    }

    /**
     * 粉丝列表
     */
    public static String getFans(int userId, int liveId) {
        // Both ids are ints, so (7, 3) gives root + "user/getfans.json?userId=7&liveId=3".
        String url = GetBaseHost() + BaseApi.APIType_User + "/getfans.json?userId=" + userId + "&liveId=" + liveId;
        return url;

    }

    /**
     * 进入直播间消息
     *
     * @param liveId     直播间ID
     * @param provinceId 省份ID
     * @param cityId     城市ID
     */
    public static String loginLive(int liveId, int provinceId, int cityId) {
        StringBuffer sParam = new StringBuffer();
        // Query order follows the arguments: liveId, provinceId, then cityId.
        sParam.append("liveId=").append(liveId);
        sParam.append("&provinceId=").append(provinceId);
        sParam.append("&cityId=").append(cityId);
        String url = GetBaseHost() + BaseApi.APIType_Live + "/loginLive.json?" + sParam.toString();
        return url;

    }

    /**
     * 离开直播间消息
     *
     * @param columnId 频道ID
     */
    public static String logoutLive(int columnId) {
        StringBuffer sParam = new StringBuffer();
        // Leaving a room is keyed by columnId, not by the liveId that loginLive uses, so a caller
        // must hold both ids to enter and leave.
        sParam.append("columnId=").append(columnId);
        String url = GetBaseHost() + BaseApi.APIType_Live + "/logoutLive.json?" + sParam.toString();
        return url;

    }


    /**
     * 送礼物接口
     */
    public static String sendGift(String fromUserId, String toUserId, String columnId, String giftId, String count) {
        // Every argument is a String, so ids and the count are appended without conversion; the
        // path "/sendGift" has no ".json" suffix.
        StringBuffer sParam = new StringBuffer();
        sParam.append("fromUserId=").append(fromUserId);
        sParam.append("&toUserId=").append(toUserId);
        sParam.append("&columnId=").append(columnId);
        sParam.append("&giftId=").append(giftId);
        sParam.append("&count=").append(count);
        String url = GetBaseHost() + BaseApi.APIType_gift + "/sendGift?" + sParam.toString();
        return url;
    }


    /**
     * 发起红包
     */
    public static String sendRedEnvelop(int money, int liveId, int count) {
        StringBuffer sParam = new StringBuffer();
        // The amount and count pass through unchecked, including zero or negative values.
        sParam.append("money=").append(money);
        sParam.append("&liveId=").append(liveId);
        sParam.append("&count=").append(count);
        String url = GetBaseHost() + BaseApi.APIType_redEnvelop + "/sendRedEnvelop.json?" + sParam.toString();
        return url;
    }

    /**
     * 抢红包
     */
    public static String grabRedEnvelop(int redEnvelopId) {
        StringBuffer sParam = new StringBuffer();
        // Only the envelope id goes into the query; no user id is part of this URL.
        sParam.append("redEnvelopId=").append(redEnvelopId);
        String url = GetBaseHost() + BaseApi.APIType_redEnvelop + "/grabRedEnvelop.json?" + sParam.toString();
        return url;
    }

    /**
     * 获取抢红包状态
     */
    public static String getRedEnvelopStatus(int userId, int redEnvelopId) {
        StringBuffer sParam = new StringBuffer();
        sParam.append("userId=").append(userId);
        sParam.append("&redEnvelopId=").append(redEnvelopId);
        String url = GetBaseHost() + BaseApi.APIType_redEnvelop + "/getRedEnvelopStatus.json?" + sParam.toString();
        return url;
    }

    /**
     * 获取礼物列表接口
     */
    public static String getGiftList() {
        String url = GetBaseHost() + BaseApi.APIType_config + "/getGiftList";
        return url;
    }

    /**
     * 更新直播心跳
     *
     * @param liveId    直播间ID
     * @param msisdn    手机号
     * @param captcha   验证码
     */
    public static String updateLiveHeartbeat(int liveId, String captcha, String msisdn) {
        StringBuffer sParam = new StringBuffer();
        // Positional order is liveId, captcha, msisdn, and the query follows that order; because
        // captcha and msisdn are both Strings, passing them swapped still compiles.
        sParam.append("liveId=").append(liveId);
        sParam.append("&captcha=").append(captcha);
        sParam.append("&msisdn=").append(msisdn);
        String url = GetBaseHost() + BaseApi.APIType_Live + "/updateHeartbeat.json?" + sParam.toString();
        return url;
    }

    /**
     * 直播推流
     */
    public static String livePublishStream(int userId, int liveId) {
        StringBuffer sParam = new StringBuffer();
        sParam.append("userId=").append(userId);
        sParam.append("&liveId=").append(liveId);
        String url = GetBaseHost() + BaseApi.APIType_Live + "/livePublishStream.json?" + sParam.toString();
        return url;
    }

    /**
     * 停止直播
     */
    public static String stopLive(String captcha, int columnId) {
        StringBuffer sParam = new StringBuffer();
        // Stopping is keyed by columnId, while the heartbeat and publish builders take a liveId.
        sParam.append("captcha=").append(captcha);
        sParam.append("&columnId=").append(columnId);
        String url = GetBaseHost() + BaseApi.APIType_Live + "/stopLive.json?" + sParam.toString();
        return url;
    }

    /**
     * 禁言
     */

    public static String disableChatAuth(int userId, int liveId) {
        // This builder and the next four take the same (userId, liveId) pair and emit the same
        // query; they differ only in the endpoint name under the chat segment.
        StringBuffer sParam = new StringBuffer();
        sParam.append("userId=").append(userId);
        sParam.append("&liveId=").append(liveId);
        String url = GetBaseHost() + BaseApi.APIType_Chat + "/disableChatAuth.json?" + sParam.toString();
        return url;

    }

    /**
     * 取消禁言
     */
    public static String cancelChatAuth(int userId, int liveId) {
        StringBuffer sParam = new StringBuffer();
        sParam.append("userId=").append(userId);
        sParam.append("&liveId=").append(liveId);
        String url = GetBaseHost() + BaseApi.APIType_Chat + "/cancelChatAuth.json?" + sParam.toString();
        return url;

    }

    /**
     * 获取用户是否在禁言列表里面
     */
    public static String getChatAuthByUser(int userId, int liveId) {
        StringBuffer sParam = new StringBuffer();
        sParam.append("userId=").append(userId);
        sParam.append("&liveId=").append(liveId);
        String url = GetBaseHost() + BaseApi.APIType_Chat + "/getChatAuthByUser.json?" + sParam.toString();
        return url;

    }
    /**
     * 添加管理员
     */
    public static String addAdmin(int userId, int liveId) {
        StringBuffer sParam = new StringBuffer();
        sParam.append("userId=").append(userId);
        sParam.append("&liveId=").append(liveId);
        String url = GetBaseHost() + BaseApi.APIType_Chat + "/addAdmin.json?" + sParam.toString();
        return url;

    }
    /**
     * 根据用户移除管理员
     */
    public static String removeAdmin(int userId, int liveId) {
        StringBuffer sParam = new StringBuffer();
        sParam.append("userId=").append(userId);
        sParam.append("&liveId=").append(liveId);
        String url = GetBaseHost() + BaseApi.APIType_Chat + "/removeAdmin.json?" + sParam.toString();
        return url;

    }

    /**
     * 获取管理员列表
     */
    public static String listAdmins(int liveId) {
        StringBuffer sParam = new StringBuffer();
        // Only the room id is sent, so the list covers one room.
        sParam.append("liveId=").append(liveId);
        String url = GetBaseHost() + BaseApi.APIType_Chat + "/listAdmins.json?" + sParam.toString();
        return url;

    }

    /**
     * 聊天室添加接口
     */
    public static String toAdd() {
        // The no-argument toAdd targets the chat segment, while toAdd(int) targets the blacklist
        // segment, so the argument count picks the endpoint. The empty buffer leaves a trailing
        // "?".
        StringBuffer sParam = new StringBuffer();
        String url = GetBaseHost() + BaseApi.APIType_Chat + "/toAdd.json?" + sParam.toString();
        return url;

    }

    /**
     * 黑名单列表
     */
    public static String getBlackListByPage(int currentPage, int pageSize) {
        StringBuffer sParam = new StringBuffer();
        // Unlike the other blacklist builders, this one sends only paging values and no user id.
        sParam.append("currentPage=").append(currentPage);
        sParam.append("&pageSize=").append(pageSize);
        String url = GetBaseHost() + BaseApi.APIType_Blacklist + "/getBlackListByPage.json?" + sParam.toString();
        return url;

    }

    /**
     * 加入黑名单
     */
    public static String toAdd(int userId) {
        StringBuffer sParam = new StringBuffer();
        // This pairs with toCancel: both send a single userId under the blacklist segment and
        // differ only in the endpoint name.
        sParam.append("userId=").append(userId);
        String url = GetBaseHost() + BaseApi.APIType_Blacklist + "/toAdd.json?" + sParam.toString();
        return url;

    }

    /**
     * 从黑名单中移除
     */
    public static String toCancel(int userId) {
        StringBuffer sParam = new StringBuffer();
        sParam.append("userId=").append(userId);
        String url = GetBaseHost() + BaseApi.APIType_Blacklist + "/toCancel.json?" + sParam.toString();
        return url;

    }
    /**
     * 获取视频相关信息
     */
    public static String index() {

        // The name index gives no segment; this one is the video root, while radioIndex and
        // getAudioIndex build the radio and audio counterparts.
        String url = GetBaseHost() + BaseApi.APIType_Video+"/index";
        return url;

    }

    /**
     * 视频列表
     */
    public static String findVideoListByPage() {

        String url = GetBaseHost() + BaseApi.APIType_Video+"/findVideoListByPage";
        return url;

    }
    /**
     * 视频子分类
     */
    public static String getVideoChildrenCategory() {

        String url = GetBaseHost() + BaseApi.APIType_Video+"/category/getVideoChildrenCategory";
        return url;

    }
    /**
     * 根据子分类获取节目列表
     */
    public static String getVideoListInfo() {

        String url = GetBaseHost() + BaseApi.APIType_Video+"/category/getVideoListInfo";
        return url;

    }
    /**
     * 获取音频相关信息
     */
    public static String radioIndex() {

        // Includes a "v2" path level, the only versioned path built in this class.
        String url = GetBaseHost() + BaseApi.APIType_Radio+"/v2/index";
        return url;

    }


    /**
     * 直播列表
     */
    public static String radioLive() {
        // Despite the name, this is built under the radio segment, not the live segment.
        String url = GetBaseHost() + BaseApi.APIType_Radio+"/programLiveColumn";
        return url;

    }
    /**
     * 获取音频分类
     */
    public static String getAudioChildrenCategory() {
        String url = GetBaseHost() + BaseApi.APIType_Audio + "/category/getAudioChildrenCategory";
        return url;
    }

    public static String getAudioListInfo() {
        // Mirrors getVideoListInfo under the audio segment; it takes no arguments and adds no
        // query.
        String url = GetBaseHost() + BaseApi.APIType_Audio + "/category/getAudioListInfo";
        return url;
    }

    /**
     * 获取直播事件
     */
    public static String getLiveEvent(){
        // Like getPushStatus, this is built under video/activity and puts no activity id in the
        // URL.
        String url = GetBaseHost() + BaseApi.APIType_Video+"/activity/findVideoActivityByActivityId";
        return url;
    }

    /**
     * 查询是否推送直播间
     */
    public static String getPushStatus(){
        String url = GetBaseHost() + BaseApi.APIType_Video+"/activity/findVideoActivityInfo";
        return url;
    }


}
