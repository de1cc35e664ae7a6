/*
 * Wraps the Baidu location client. startLocation builds a fresh LocationClient, registers the
 * caller's listener, applies createDefaultOption and starts it, and stopLocation stops that
 * client. The static extract methods turn a BDLocation delivered to the listener into province,
 * city, coordinate and address strings.
 */
package com.galsadex.android.chianFM.ui.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {

    /**
     * Assigned only in startLocation, so stopLocation needs a prior startLocation call. Each
     * startLocation call replaces the reference with a new client.
     */
    private LocationClient client;

    public void startLocation(Context context, BDLocationListener listener) {
        client = new LocationClient(context);
        client.registerLocationListener(listener);
        client.setLocOption(createDefaultOption());
        client.start();
    }

    public void stopLocation() {
        client.stop();
    }

    public static LocationClientOption createDefaultOption() {
        LocationClientOption option = new LocationClientOption();
        // bd09ll selects Baidu's own latitude/longitude system, which is the system
        // extractLongitude and extractLatitude then report in.
        option.setCoorType("bd09ll");
        // A scan span of 0 requests a single fix instead of periodic updates.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        return option;
    }

    public static String extractProvince(BDLocation bdLocation) {
        return bdLocation.getProvince();
    }

    public static String extractCity(BDLocation bdLocation) {
        return bdLocation.getCity();
    }

    public static String extractLongitude(BDLocation bdLocation) {
        return String.valueOf(bdLocation.getLongitude());
    }

    public static String extractLatitude(BDLocation bdLocation) {
        return String.valueOf(bdLocation.getLatitude());
    }

    public static String extractAddress(BDLocation bdLocation) {
        // This is plain string concatenation, so a null part appears as the text "null" and there
        // is no separator between address and description.
        return bdLocation.getAddrStr() + bdLocation.getLocationDescribe();
    }
}
