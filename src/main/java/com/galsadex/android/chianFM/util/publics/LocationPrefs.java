/*
 * Saves the chosen city and the last coordinates through SpUtils with the application context, and
 * reads them back with fixed defaults. The city code is kept as an int, with -1 when absent. The
 * name is kept as a string, with "定位" when absent. Coordinates are stored as strings and parsed
 * back to doubles by readCoordinate.
 */
package com.galsadex.android.chianFM.util.publics;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.SpUtils;

public class LocationPrefs {


    public static void saveLocation(int cityCode, String cityName) {

        SpUtils.put(MainApplication.getInstance().getApplicationContext(), AppConfig.cityCodeKey, cityCode);
        // The name is stored after StringUtils2.removeCitySuffix, so getLocationName returns that
        // processed form.
        SpUtils.put(MainApplication.getInstance().getApplicationContext(), AppConfig.cityNameKey, StringUtils2.removeCitySuffix(cityName));
    }

    public static void saveCoordinates(String longitude, String latitude) {

        // Concatenation turns null into "null", which later reads back as 0.
        SpUtils.put(MainApplication.getInstance().getApplicationContext(), AppConfig.longitudeKey, "" + longitude);
        SpUtils.put(MainApplication.getInstance().getApplicationContext(), AppConfig.latitudeKey, "" + latitude);
    }

    public static int getLocationType() {

        // -1 means no city code has been saved.
        return SpUtils.getInt(MainApplication.getInstance().getApplicationContext(), AppConfig.cityCodeKey, -1);
    }
    public static String getLocationName() {

        return SpUtils.getString(MainApplication.getInstance().getApplicationContext(), AppConfig.cityNameKey, "定位");
    }

    public static double getLatitude() {

        // Returns 0 when nothing is saved, and -1000 (no fix, as RadioFragment reads it) when the
        // saved value is empty or not a number.
        return readCoordinate(AppConfig.latitudeKey);
    }
    public static double getLongitude() {

        return readCoordinate(AppConfig.longitudeKey);
    }

    /**
     * Shared by both coordinate getters, so they follow the same default and parse rules.
     */
    private static double readCoordinate(String key) {
        try {
            return Double.parseDouble(SpUtils.getString(MainApplication.getInstance().getApplicationContext(), key, "0"));
        } catch (NumberFormatException e) {
            return -1000;
        }
    }

}
