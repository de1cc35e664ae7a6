/*
 * Wraps one shared OkHttpClient behind static helpers that build GET, multipart, url-encoded and
 * PUT requests, add common headers, and report results through the abstract Callback. Each request
 * adds AppConfig.lastUpdateTime to the DateUtils time and sends that timestamp next to an
 * EncryptionUtil.createToken token computed from the same value. Callback.onStart runs
 * synchronously on the calling thread. Each per-request OkHttp callback later calls notifySuccess
 * or notifyError, which post onSuccess or onError to the main thread through mainHandler. The
 * static client is assigned only by the constructor, so getInstance must run before client is
 * used.
 */
package com.galsadex.android.chianFM.util.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.publics.DateUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Okhttp的封装
 */

public class HttpManager {
    /**
     * Not final, so TAG and DEBUG can be changed at runtime; log() reads both on every call.
     */
    public static  String TAG = "debug-okhttp";
    public static  boolean DEBUG = true ;
    public static final int TIMEOUT_SECONDS =  20;//超时
    /**
     * 86400 seconds; CacheInterceptor multiplies it by 30 for its max-age.
     */
    public static final int SECONDS_PER_DAY = 24 * 60 * 60;//缓存的时间


    //json请求类型
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");   //定义json的请求类型
    private static HttpManager instance;//单例
    /**
     * Null until the first getInstance call builds an instance, which is why the static senders
     * below call getInstance before using it.
     */
    private static OkHttpClient client;


    /**
     * Bound to the main looper so that notifySuccess and notifyError deliver callbacks on the UI
     * thread, whichever OkHttp thread calls them.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Public, so further instances can be created, and each one replaces the shared static client.
     */
    public HttpManager() {
        initClient();
    }


    /**
     * Lazily creates the single instance; synchronized so that concurrent first calls from
     * different threads build only one.
     */
    private static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }


    /**
     * Sets connect and read timeouts of 20 seconds each; the write timeout keeps the OkHttp
     * default.
     */
    private void initClient() {
        client =new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

    }
    /**
     * Sends an authenticated GET through getWithUserId, with results reported via
     * NetErrorHintCallback.
     */
    public static void get(String url, Callback callback) {
        HttpManager.getInstance().getWithUserId(url, callback);
    }

    /**
     * Sends a GET through a separate client with 2-second timeouts.
     */
    public static void getQuick(String url, Callback callback) {
        HttpManager.getInstance().getWithTimeout(url, callback);
    }

    public static void postForm(String url, Map<String, Object> params, Callback callback) {
        HttpManager.getInstance().sendForm(url, params, callback);
    }
    public static void postStringForm(String url, Map<String, String> params, Callback callback) {
        HttpManager.getInstance().sendStringForm(url, params, callback);
    }

    public static void uploadAvatar(String url, Callback callback, File file) {
        HttpManager.getInstance().sendAvatar(url, callback, file);
    }

    /**
     * Sends a multipart POST with the file in part "avatar", plus captcha and msisdn fields taken
     * from AppConfig.
     */
    public void sendAvatar(String url, final Callback callback, File file) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        body.addFormDataPart("avatar", file.getName(), fileBody)
                .addFormDataPart("captcha", AppConfig.deviceSerial)
                .addFormDataPart("msisdn", AppConfig.defaultUserId);
        MultipartBody requestBody = body.build();
        Request.Builder requestBuilder = new Request.Builder().url(url).post(requestBody);
        // 非注册时 携带凭证
        if (!"0".equals(AppConfig.deviceId)) {
            // Reached only when deviceId is not "0", which the code treats as unregistered; the
            // body is posted on both branches.
            requestBuilder.addHeader("userId", AppConfig.deviceId).post(requestBody);
        } else {
            requestBuilder.post(requestBody);
        }
        // Computed once so that the token and the timestamp header come from the same value.
        final long timestamp = DateUtils.currentTimeMillis() + AppConfig.lastUpdateTime;
        Request request = requestBuilder
                .addHeader("platform", "Android")
                .addHeader("version", AppConfig.appVersionName)
                .addHeader("token", EncryptionUtil.createToken(timestamp))
                .addHeader("deviceID", AppConfig.userAvatar)
                .addHeader("timestamp", timestamp + "")
                .build();
        // onStart runs on the caller's thread before the call is enqueued; the result arrives
        // later on the main thread.
        notifyStart(callback);
        client.newCall(request).enqueue(new AvatarCallback( this, callback));
    }

    /**
     * Static upload that sends the file as part "image" without the userId header. Its
     * ImageUploadCallback needs no owner instance because it calls the static notify methods.
     */
    public static void sendImage(String imageUrl, Callback callback, File file){
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        body.addFormDataPart("image", file.getName(), fileBody);
        MultipartBody requestBody = body.build();
        Request.Builder requestBuilder = new Request.Builder().url(imageUrl).post(requestBody);
        requestBuilder.post(requestBody);
        final long timestamp = DateUtils.currentTimeMillis() + AppConfig.lastUpdateTime;
        Request request = requestBuilder
                .addHeader("platform", "Android")
                .addHeader("version", AppConfig.appVersionName)
                .addHeader("token", EncryptionUtil.createToken(timestamp))
                .addHeader("deviceID", AppConfig.userAvatar)
                .addHeader("timestamp", timestamp + "")
                .build();
        notifyStart(callback);
        // Ensures the static client exists, since this static method may run before any instance
        // has been created.
        getInstance();
        client.newCall(request).enqueue(new ImageUploadCallback(callback));
    }


    /**
     * Each value is sent through toString(), so a null value throws NullPointerException before
     * anything is enqueued.
     */
    public void sendForm(String url, Map<String, Object> params, final Callback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue().toString());
            }
        }
        // A null or empty map sends an empty url-encoded body, because
        // MultipartBody.Builder.build() throws IllegalStateException when no parts were added.
        RequestBody formBody = (params == null || params.isEmpty()) ? new FormBody.Builder().build() : body.build();

        Request.Builder requestBuilder =new Request.Builder().url(url);
        // 携带凭证
        if (!"0".equals(AppConfig.deviceId)) {
            requestBuilder.addHeader("userId", AppConfig.deviceId).post(formBody);
        } else {
            requestBuilder.post(formBody);
        }
        final long timestamp = DateUtils.currentTimeMillis() + AppConfig.lastUpdateTime;
        Request request = requestBuilder
                .addHeader("platform", "Android")
                .addHeader("version", AppConfig.appVersionName)
                .addHeader("token", EncryptionUtil.createToken(timestamp))
                .addHeader("deviceID", AppConfig.userAvatar)
                .addHeader("timestamp", timestamp + "")
                .build();
        notifyStart(callback);
        client.newCall(request).enqueue(new FormCallback(this, callback));
    }

    /**
     * Url-encoded POST that never adds the userId header and reports through HttpCallback; a null
     * or empty map sends an empty form.
     */
    public static void postFormBody(String url, Map<String, Object> params, final Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue().toString());
            }
        }
        FormBody formBody = body.build();

        Request.Builder requestBuilder =new Request.Builder().url(url);
        final long timestamp = DateUtils.currentTimeMillis() + AppConfig.lastUpdateTime;
        Request request = requestBuilder
                .addHeader("platform", "Android")
                .addHeader("version", AppConfig.appVersionName)
                .addHeader("token", EncryptionUtil.createToken(timestamp))
                .addHeader("deviceID", AppConfig.userAvatar)
                .addHeader("timestamp", timestamp + "")
                .post(formBody)
                .build();
        notifyStart(callback);
        getInstance();
        client.newCall(request).enqueue(new HttpCallback(callback));
    }

    /**
     * Sends a PUT whose multipart body is built from string values, with results reported through
     * ProxyHttpCallback.
     */
    public void sendStringForm(String url, Map<String, String> params, final Callback callback){
        MultipartBody.Builder body = new MultipartBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue().toString());
            }
        }
        RequestBody formBody = (params == null || params.isEmpty()) ? new FormBody.Builder().build() : body.build();

        final long timestamp = DateUtils.currentTimeMillis() + AppConfig.lastUpdateTime;
        Request request = new Request.Builder()
                .addHeader("platform", "Android")
                .addHeader("version", AppConfig.appVersionName)
                .addHeader("token", EncryptionUtil.createToken(timestamp))
                .addHeader("deviceID", AppConfig.userAvatar)
                .addHeader("timestamp", timestamp + "")
                .url(url)
                .put(formBody)
                .build();
        notifyStart(callback);
        client.newCall(request).enqueue(new ProxyHttpCallback(this, callback));
    }

    /**
     * Always adds the userId header, even when deviceId is "0", unlike the POST senders.
     */
    private void getWithUserId(String url, final Callback callback) {
        final long timestamp = DateUtils.currentTimeMillis() + AppConfig.lastUpdateTime;
        Request request = new Request.Builder()
                .addHeader("platform", "Android")
                .addHeader("version", AppConfig.appVersionName)
                .addHeader("token", EncryptionUtil.createToken(timestamp))
                .addHeader("deviceID", AppConfig.userAvatar)
                .addHeader("userId", AppConfig.deviceId)
                .addHeader("timestamp", timestamp + "")
                .url(url)
                .build();
        notifyStart(callback);
        client.newCall(request).enqueue(new NetErrorHintCallback( this, callback));
    }

    private void getWithTimeout(String url, final Callback callback) {
        final long timestamp = DateUtils.currentTimeMillis() + AppConfig.lastUpdateTime;
        Request request = new Request.Builder()
                .addHeader("platform", "Android")
                .addHeader("version", AppConfig.appVersionName)
                .addHeader("token", EncryptionUtil.createToken(timestamp))
                .addHeader("deviceID", AppConfig.userAvatar)
                .addHeader("timestamp", timestamp + "")
                .url(url)
                .build();
        notifyStart(callback);
        // A new client is built on every call, so these requests share neither the main client's
        // connection pool nor its settings.
        OkHttpClient quickClient = new OkHttpClient();

        // TIMEOUT_SECONDS * 100 in milliseconds is 20 × 100 = 2000 ms, so connect, write and read
        // each time out after 2 seconds.
        quickClient = quickClient.newBuilder()
                .connectTimeout(HttpManager.TIMEOUT_SECONDS*100, TimeUnit.MILLISECONDS)
                .writeTimeout(HttpManager.TIMEOUT_SECONDS*100, TimeUnit.MILLISECONDS)
                .readTimeout(HttpManager.TIMEOUT_SECONDS*100, TimeUnit.MILLISECONDS)
                .build();
        quickClient.newCall(request).enqueue(new ErrorDetailCallback( this, callback));
    }

    /**
     * Writes to logcat only while DEBUG is true, and logs a placeholder line when str is null.
     */
    public static void log(String str){
        if(DEBUG){
            if(str==null){
                Log.d(TAG,"params is null");
            }else{
                Log.d(TAG,str);
            }
        }
    }

    private static void notifyStart(HttpManager.Callback callback) {
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * Logs the whole response body first, so it is logged even when callback is null and nothing
     * is posted.
     */
    static void notifySuccess(final HttpManager.Callback callback, final String result) {
        log(result);
        if (callback != null) {
            mainHandler.post(new SuccessRunnable(callback,result));
        }
    }

    /**
     * Posts onError to the main thread; a null callback is ignored.
     */
    static void notifyError(final HttpManager.Callback callback, final String msg) {
        if (callback != null) {
            mainHandler.post(new ErrorRunnable(callback,msg));
        }
    }

    /**
     * Only onSuccess is abstract; onStart and onError default to doing nothing, so a caller that
     * does not override onError sees no sign of a failure.
     */
    public static abstract class Callback {
        public abstract void onSuccess(String data);

        public void onStart() {
        }

        public void onError(String msg) {
        }

        public void HttpCallback(int code) {
        }
    }
}
