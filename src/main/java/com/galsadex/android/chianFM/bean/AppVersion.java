package com.galsadex.android.chianFM.bean;

/**
 * App update entry (config type 13): version code, name, notes, download url and whether it is forced.
 */
public class AppVersion {
    private int version;
    private String versionName;
    private String illustrate;
    private String url;
    private boolean status;

    public int getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getIllustrate() {
        return illustrate;
    }

    public String getUrl() {
        return url;
    }

    public boolean isStatus() {
        return status;
    }
}
