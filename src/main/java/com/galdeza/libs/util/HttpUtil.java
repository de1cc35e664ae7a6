/*
 * Builds signed request parameters and starts the request threads, which call back into
 * signParams, buildSignedQuery, resolveRedirect and deliverResult. Signing adds platform_id and,
 * when asked for, a timestamp taken from the server's Date header. It then sorts the keys, joins
 * the non-empty pairs, appends "&key=" and the channel, and stores the upper-cased digest of that
 * text under "sign". Callers' maps are changed in place. Results built here are posted to the main
 * looper as a CallbackRunnable.
 */
package com.galdeza.libs.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.galdeza.libs.util.data.okhttpUtil.OkHttpUtils;
import com.galdeza.libs.util.data.okhttpUtil.callback.Callback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtil {

    //异步生成带签名的请求地址
    public static void getAsync(String url, boolean isSign, Map<String, String> params, Callback<String> callback) {
        if (url == null) {
            if (callback != null)
                callback.a((Call) null,
                        new NullPointerException("params is null"));
        } else {
            new GetWithParamsThread(url, params, isSign, callback).start();
        }
    }

    public interface ResultCallback<T> {
        //读取数据回调
        void onResult(T data, Exception exception);
    }


    /**
     * Follows 301 and 302 replies by recursing on the Location header, with a new client for each
     * hop; if any exception occurs, the URL of the current hop is returned.
     */
    static String resolveRedirect(String url) {
        try {
            Request request = new Request.Builder().url(url).build();
            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(request).execute();
            String locationUrl = response.header("Location");
            // The Location header is read before close; the status code is checked after close, on
            // the same response object.
            response.close();
            if (response.code() == 302 || response.code() == 301) {
                url = resolveRedirect(locationUrl);
            }
        } catch (Exception ignored) {
        }
        return url;
    }

    /**
     * Same as postAsync with addTimestamp true.
     */
    public static <T> void postAsync(String url, Map<String, String> params, Callback<T> callback) {
        postAsync(url, params, callback, true);
    }

    /**
     * The form is signed later inside PostFormThread, so the map is still changed after this
     * returns.
     */
    public static <T> void postAsync(String url, Map<String, String> params, Callback<T> callback, boolean addTimestamp) {
        new PostFormThread(params, addTimestamp, url, callback).start();
    }

    /**
     * Same as postSignedAsync with addTimestamp true.
     */
    public static <T> void postSignedAsync(String url, Map<String, String> params, Callback<T> callback) {
        postSignedAsync(url, params, callback, true);
    }

    public static <T> void postSignedAsync(String url, Map<String, String> params, Callback<T>
            callback, boolean addTimestamp) {
        // PostSignedThread sends the signed pairs as a GET query, not a form body.
        new PostSignedThread(params, addTimestamp, url, callback).start();
    }

    public static <T> void getAsync(String url, final Callback<T> callback) {
        new GetThread(url, callback).start();
    }

    /**
     * Posting through a Handler on the main looper makes callbacks run on the UI thread. With a
     * null context (init not yet run) the call throws inside the try and is only logged, so the
     * callback never fires.
     */
    static <T> void deliverResult(Callback<T> callback, T result, Exception exception) {
        try {
            Handler handler = new Handler(AppConfig.getContext().getMainLooper());
            handler.post(new CallbackRunnable(callback, result, exception));
        } catch (Exception e) {
            Log.e("Streamly", "load data error : ", e);
        }
    }

    /**
     * Returns a new map sorted by key that includes "sign", or an empty map without "sign" when
     * context or params is null. Example: {b=2, a=1}, package p, channel c and no timestamp give
     * the signing input "a=1&b=2&platform_id=p&key=c".
     */
    static Map<String, String> signParams(Context context, Map<String, String> params, boolean addTimestamp) {
        Map<String, String> signedParams;

        if (context == null || params == null) {
            signedParams = new HashMap<>();
        } else {
            params.put("platform_id", context.getPackageName());

            if (addTimestamp) {
                params.put("timestamp", String.valueOf(fetchServerTime() / 1000));
            }

            signedParams = sortByKey(params);

            // An incoming sign is dropped, so it never goes into its own digest.
            if (signedParams.containsKey("sign")) {
                signedParams.remove("sign");
            }

            // Values are joined unencoded. Null and empty values are left out of the signing input
            // but stay in the returned map.
            String query = buildEncodedQuery(signedParams, false)
                    .concat("&key=")
                    .concat(AppConfig.getChannel());

            signedParams.put("sign", SignUtil.digest(query).toUpperCase(Locale.getDefault()));
        }

        return signedParams;
    }

    /**
     * Unlike signParams, this always adds a timestamp and returns a query string: every pair in
     * the map's own order, unencoded and including empty values, followed by "&sign=" and the
     * digest. A null context or null params gives "".
     */
    static String buildSignedQuery(Context context, Map<String, String> params) {
        String result;
        if (context == null || params == null) {
            result = "";
        } else {
            params.put("platform_id", context.getPackageName());

            params.put("timestamp", String.valueOf(fetchServerTime() / 1000));

            // The query is built before sorting, from the map's iteration order, so the order sent
            // can differ from the order that was signed.
            String query = buildQuery(params);

            Map<String, String> signedParams = sortByKey(params);

            if (signedParams.containsKey("sign")) {
                signedParams.remove("sign");
            }

            String temp = buildEncodedQuery(signedParams, false)
                    .concat("&key=")
                    .concat(AppConfig.getChannel());

            String sign = SignUtil.digest(temp).toUpperCase(Locale.getDefault());

            result = query.concat("&sign=").concat(sign);
        }
        return result;
    }

    /**
     * Makes a blocking request on a new client and returns the reply's Date header as epoch
     * milliseconds. If the header is missing or the call fails, it returns the device clock
     * instead. Callers run on worker threads and divide the result by 1000 to get seconds.
     */
    private static long fetchServerTime() {
        long time;
        OkHttpClient client = new OkHttpClient();
        try {
            Request request = new Request.Builder().url(OkHttpUtils.host("https://api" +
                    ".videoplatform.example/open/api2/timestamp")).build();
            Response response = client.newCall(request).execute();
            Date date = response.headers().getDate("Date");
            response.close();
            time = date == null ? System.currentTimeMillis() : date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            time = System.currentTimeMillis();
        }
        return time;
    }

    /**
     * Joins key=value pairs with "&", unencoded, in iteration order; {a=1, b=2} gives "a=1&b=2",
     * an empty map gives "", and a null value appears as "null".
     */
    public static String buildQuery(Map<String, String> params) {
        StringBuilder result = new StringBuilder();

        for (String key : params.keySet()) {
            result.append(key).append("=").append(params.get(key)).append("&");
        }

        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }

        return result.toString();
    }

    /**
     * With isEncode set, values are URL-encoded as UTF-8 and "+" is replaced by "%20", so a space
     * is sent as %20.
     */
    private static String buildEncodedQuery(Map<String, String> params, boolean isEncode) {
        StringBuilder result = new StringBuilder();

        for (String key : params.keySet()) {
            if (params.get(key) == null || "".equals(params.get(key)))
                continue;

            try {
                result.append(key).append("=").append(isEncode ?
                        URLEncoder.encode(params.get(key), "utf-8").replace("+", "%20") : params
                        .get(key)).append("&");
            } catch (UnsupportedEncodingException e) {
                Log.e("HttpUtil", "Load:" + e.getMessage(), e);
            }
        }

        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }

        return result.toString();
    }

    /**
     * Copies the entries into a LinkedHashMap in ascending key order, so later iteration follows
     * that order. String.compareTo puts uppercase keys before lowercase ones.
     */
    private static Map<String, String> sortByKey(Map<String, String> importStore) {
        Map<String, String> result = new LinkedHashMap<>();

        List<Map.Entry<String, String>> list = new ArrayList<>(importStore.entrySet());

        Collections.sort(list, new ParamKeyComparator());

        for (int i = 0; i < list.size(); i++) {
            Map.Entry<String, String> entry = list.get(i);
            result.put(entry.getKey(), entry.getValue());
        }

        return result;
    }
}
