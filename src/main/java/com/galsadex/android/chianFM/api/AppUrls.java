/*
 * Builds GET URLs for app-level endpoints on the ApiBase base URL. buildUrl passes only the base
 * and endpoint through StringUtils2's space-and-hash encoding; query parameters are appended raw
 * afterwards. Most methods end with platform=Android.
 */
package com.galsadex.android.chianFM.api;

import com.galsadex.android.chianFM.util.publics.StringUtils2;

public class AppUrls extends ApiBase {
    private static String buildUrl(String endPoint) {
        return StringUtils2.encodeUrlSpaceAndHash(getBaseUrl() + endPoint);
    }

    public static String requestAppInfoUrl(String model, String brand,
                                           String deviceID, String width, String heigth, String appversion,
                                           String userId,String msisdn, String platform, String otherinfo, String osversion) {
        new AppInfoRequest(model, brand, deviceID,
                width, heigth, appversion, userId,msisdn, platform, otherinfo, osversion);
        String url = buildUrl("requestAppInfo.json");
        String params = "?";
        String separator = "&";
        // Values are joined without encoding, and a null argument becomes the text "null". For
        // model "A" and brand "B" the query begins "?model=A&brand=B&deviceID=…". "heigth" is the
        // parameter name exactly as sent.
        params = params + "model=" + model + separator + "brand=" + brand + separator + "deviceID=" + deviceID + separator + "width=" + width +
                separator + "heigth=" + heigth + separator + "appversion=" + appversion + separator + "userId=" + userId + separator + "msisdn=" + msisdn +
                separator + "platform=" + platform + separator + "otherinfo=" + otherinfo + separator + "osversion=" + osversion;
        return url + params;
    }




    public static String searchUrl(String keyword, int page, int pagesize) {
        return AppUrls.buildUrl("search.json") + "?keyword=" + keyword + "&page=" + page + "&size=" + pagesize
                + "&platform=Android";
    }
    public static String allLevelUrl(){
        return AppUrls.buildUrl("getAllLevel.json") + "?" + "platform=Android";
    }

    public static String conversionPriceUrl(){
        return AppUrls.buildUrl("getConversionPrice.json")+ "?"+"platform=Android";
    }
    public static String exchangeUrl(){
        return AppUrls.buildUrl("meExchangeChina.json")+ "?"+"platform=Android";
    }
    public static String feedbackUrl(){
        // No query string is added here, not even the platform parameter.
        return  AppUrls.buildUrl("feedback");
    }

    public static String loopBannerUrl(){
        // This and the next three builders produce "?&platform=Android", which has an empty first
        // parameter.
        return AppUrls.buildUrl("getLoopBannerList") + "?&" + "platform=Android";
    }
    public static String withdrawExpressionUrl(){
        return AppUrls.buildUrl("withdrawExpression") + "?&" + "platform=Android";
    }

    public static String advertisementUrl(){
        return AppUrls.buildUrl("getAdvertisement")+ "?&platform=Android";
    }

    public static String heartbeatUrl(){
        return AppUrls.buildUrl("getHeartbeat") + "?&platform=Android";
    }

}
