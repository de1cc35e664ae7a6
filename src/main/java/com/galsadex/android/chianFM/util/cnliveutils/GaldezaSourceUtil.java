/*
 * Builds the parameter maps for platform validation and play-address requests and passes them,
 * with a caller's callback, to HttpUtil; it also reports play events through ProbeUtil.
 * authenticate starts the chain: validation goes to AuthCallback, which sets this instance's
 * authenticated field and, on success, requests a play address. The static request methods keep no
 * state; only authenticated and the retry sequence live on an instance.
 */
package com.galsadex.android.chianFM.util.cnliveutils;

import com.galdeza.libs.util.model.BaseData;
import com.galsadex.android.chianFM.api.ApiHost;

import java.util.HashMap;
import java.util.Map;

/**
 * 请先校验
 *
 */

public class GaldezaSourceUtil {
    /**
     * Each endpoint goes through ApiHost.base before use; requestPlayUrl picks the live or VOD one
     * per call.
     */
    private static final String VALID_URL = ApiHost.base("https://api.galdeza.com/open/api2/platform/valid");
    private static final String LIVE_PLAY_URL = ApiHost.base("https://api.galdeza.com/open/api2/live_ips/liveplayByAPP");
    private static final String VOD_PLAY_URL = ApiHost.base("https://api.galdeza.com/open/api2/vod_ips/vodplayByAPP");
    private static final String BASE_URL = ApiHost.base("https://api.galdeza.com/open/api2");
    private static final int TIMEOUT_MS = 30 * 1000;
    /**
     * Written by AuthCallback: true after an error code of "0", false after any other non-empty
     * code, untouched otherwise.
     */
    boolean authenticated;
    /**
     * Per-instance retry counter: the first reportRetry sends "1_30", the second "2_30", and so
     * on.
     */
    private int sequence = 1;

    public void authenticate() {
        validatePlatform(new AuthCallback(this));
    }

    public static void validatePlatform(final com.galdeza.libs.util.data.okhttpUtil.b.f<ErrorMessage> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", com.galdeza.libs.util.AppConfig.getAppId());
        // Current time in whole seconds; the integer division drops the milliseconds.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // 验证第三方平台
        com.galdeza.libs.util.HttpUtil.postAsync(VALID_URL, params, callback, false);
    }


    /**
     * 获取播放地址，请建议在此方法前进行校验{@link #validatePlatform}
     *
     * @param id           视频id／直播频道id
     * @param isLive       true:直播，false点播
     * @param liveUrlRate  码率
     * @param playRetry    播放重试次数
     * @param urlCallback  回调
     */
    public static void requestPlayUrl(String id, boolean isLive, String liveUrlRate, int playRetry, com.galdeza.libs.util.data.okhttpUtil.b.f<String> urlCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", com.galdeza.libs.util.AppConfig.getAppId());
        // The id goes under "channelId" for live and "vId" for on-demand, so only one of the two
        // is sent.
        params.put(isLive ? "channelId" : "vId", id);
        params.put("sid", "0");
        params.put("isHLS", isLive ? "0" : "1");
        params.put("retry", String.valueOf(playRetry));
        params.put("rate", liveUrlRate);
        // The live flag also picks the endpoint: requestPlayUrl(id, false, "1", 1, cb) sends
        // vId=id, isHLS=1, retry=1 and rate=1 to VOD_PLAY_URL.
        com.galdeza.libs.util.HttpUtil.getAsync(isLive ? LIVE_PLAY_URL : VOD_PLAY_URL, false, params, urlCallback);
    }

    /**
     * errorMessage is package-private so AuthCallback can read it directly; errorCode is read
     * through its getter.
     */
    public static class ErrorMessage extends BaseData {
        String errorMessage;
        private String errorCode;

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }

    /**
     * Returns the package's versionName, or "" if the lookup throws.
     */
    private String getAppVersion() {
        String version = "";
        try {
            version = com.galdeza.libs.util.AppConfig.getContext().getPackageManager().getPackageInfo(com.galdeza.libs.util.AppConfig.getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    private void reportResolveError(String id, boolean isLive) {
        // A null id is sent as ""; the fifth argument marks the id as "cid" for live or "vid"
        // otherwise.
        com.galdeza.libs.util.ProbeUtil.recordEvent("", getAppVersion(), "1400", id == null ? "" : id, isLive ? "cid" : "vid", "");
    }

    void reportPlayInfo(String id, boolean isLive, String playInfo) {
        com.galdeza.libs.util.ProbeUtil.recordEvent("", getAppVersion(), "1000", id == null ? "" : id, isLive ? "cid" : "vid", playInfo);
    }

    void reportRetry(String id, boolean isLive) {
        // sequence is read and then incremented, so each call on the same instance reports a
        // number one higher.
        com.galdeza.libs.util.ProbeUtil.recordEvent("", getAppVersion(), "1001", id == null ? "" : id, isLive ? "cid" : "vid", (sequence++) + "_30");
    }
}
