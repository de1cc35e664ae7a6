package com.galdeza.libs.util.data.okhttpUtil;

import com.galdeza.libs.util.data.okhttpUtil.builder.GetBuilder;
import com.galdeza.libs.util.data.okhttpUtil.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry to the request builders (in the form of okhttputils 2.x), over the app's OkHttp 3.
 */
public class OkHttpUtils {

    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** The app's setting chianfm.api.base, when set, replaces the scheme and host of every URL. */
    public static String host(String url) {
        String base = System.getProperty("chianfm.api.base");
        int host = url == null ? -1 : url.indexOf("://");
        if (base == null || base.isEmpty() || host < 0) {
            return url;
        }
        int path = url.indexOf('/', host + 3);
        return (base.endsWith("/") ? base : base + "/") + (path < 0 ? "" : url.substring(path + 1));
    }
}
