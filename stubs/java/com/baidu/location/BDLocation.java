// Stand-in for Baidu LocSDK (com.baidu.location): one location fix.
package com.baidu.location;

public class BDLocation {
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(int locType, double latitude, double longitude, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    /**
     * Always null in this stub, unlike Baidu's BDLocation, which gives the province when an
     * address was requested.
     */
    public String getProvince() {
        return null;
    }

    public String getAddrStr() {
        return city;
    }

    public String getLocationDescribe() {
        return city == null ? null : "";
    }
}
