package com.galsadex.android.chianFM.bean.recommend;

/**
 * A city: name and pinyin from the local city list, or name and code from the server.
 */
public class City {
    private String name;
    private String pinyi;
    private String cityName;
    private int cityCode;

    public City(String name, String pinyi) {
        this.name = name;
        this.pinyi = pinyi;
    }

    public String getName() {
        return name;
    }

    public String getPinyi() {
        return pinyi;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCityCode() {
        return cityCode;
    }
}
