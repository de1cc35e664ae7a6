package com.galsadex.android.chianFM.api;

/**
 * The one setting that points every API host at another server: the system property
 * chianfm.api.base (e.g. "http://127.0.0.1:8080/"). Unset, the code's own hosts stay.
 */
public class ApiHost {

    public static final String PROPERTY = "chianfm.api.base";

    /** Replaces the scheme and host of a base or full URL with the setting, keeping the path. */
    public static String base(String url) {
        String base = System.getProperty(PROPERTY);
        int host = url.indexOf("://");
        if (base == null || base.isEmpty() || host < 0) {
            return url;
        }
        int path = url.indexOf('/', host + 3);
        return (base.endsWith("/") ? base : base + "/") + (path < 0 ? "" : url.substring(path + 1));
    }
}
