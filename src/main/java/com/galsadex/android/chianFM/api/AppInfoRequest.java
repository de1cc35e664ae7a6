/*
 * Carries eleven String values, numbers such as width included. The constructor sets them in field
 * order, and they are fixed afterwards. Only code in the api package can create one.
 */
package com.galsadex.android.chianFM.api;

/** The device and app details sent to requestAppInfo.json. */
class AppInfoRequest {
    final String model, brand, deviceID, width, heigth, appversion, userId, msisdn, platform, otherinfo, osversion;

    /**
     * Every argument is a positional String, so swapping two of them, such as width and heigth,
     * still compiles.
     */
    AppInfoRequest(String model, String brand, String deviceID, String width, String heigth, String appversion,
                   String userId, String msisdn, String platform, String otherinfo, String osversion) {
        this.model = model;
        this.brand = brand;
        this.deviceID = deviceID;
        this.width = width;
        this.heigth = heigth;
        this.appversion = appversion;
        this.userId = userId;
        this.msisdn = msisdn;
        this.platform = platform;
        this.otherinfo = otherinfo;
        this.osversion = osversion;
    }
}
