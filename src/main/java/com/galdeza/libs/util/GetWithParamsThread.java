/*
 * On a worker thread, this merges any query pairs already in the URL into params, adds the device
 * id as "uid", and builds a signed URL with HttpUtil.buildSignedQuery. The callback gets the
 * finished URL string, not a response, on the main thread through HttpUtil.deliverResult. When
 * addTimestamp is set, redirects are resolved first. The caller's map is written to and keeps the
 * added keys.
 */
package com.galdeza.libs.util;

import android.util.Log;

import com.galdeza.libs.util.data.okhttpUtil.callback.Callback;

import java.util.Map;

final class GetWithParamsThread extends Thread {
    final String url;
    final Map params;
    final boolean addTimestamp;
    final Callback callback;

    GetWithParamsThread(String url, Map params, boolean addTimestamp, Callback callback) {
        this.url = url;
        this.params = params;
        this.addTimestamp = addTimestamp;
        this.callback = callback;
    }

    @Override
    public void run() {
        String requestUrl;

        String baseUrl;

        // Keeps everything up to and including "?", so both "a/b?x=1" and "a/b" become "a/b?"; the
        // old pairs come back from the map.
        if (url.contains("?")) {
            baseUrl = url.substring(0, url.indexOf("?") + 1);
        } else {
            baseUrl = url.concat("?");
        }

        Exception exception = null;

        try {
            // Pairs already in the URL go into the map, so they are sent and signed with the rest.
            if (url.contains("?")) {
                for (String pair : url.substring(url.indexOf("?") + 1).split("&")) {
                    // Pairs with no "=" or an empty name are skipped; "x=1=2" gives key x and
                    // value "1=2", and a repeated key keeps its last value.
                    if (pair.indexOf("=") > 0) {
                        params.put(pair.substring(0, pair.indexOf("=")), pair.substring(pair.indexOf("=") + 1));
                    }
                }
            }
            params.put("uid", DeviceIdProvider.getDeviceId(AppConfig.getContext()));
            if (addTimestamp) {
                requestUrl = HttpUtil.resolveRedirect(baseUrl.concat(HttpUtil.buildSignedQuery(AppConfig.getContext(), params)));
            } else {
                requestUrl = baseUrl.concat(HttpUtil.buildSignedQuery(AppConfig.getContext(), params));
            }
        } catch (Exception e) {
            Log.e("Streamly", "load data error : ", e);
            exception = e;
            requestUrl = null;
        }
        // The callback receives either the URL with a null exception, or null with the exception.
        HttpUtil.deliverResult(callback, exception != null ? null : requestUrl, exception);
    }
}
