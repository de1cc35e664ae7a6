/*
 * Runs one built Request on the shared client from OkHttpUtils.getClient. On OkHttp's own thread
 * it calls the Callback's b to parse the response. It then posts either the result or the failure
 * to the main looper, so both a methods run on the UI thread.
 */
package com.galdeza.libs.util.data.okhttpUtil.request;

import android.os.Handler;
import android.os.Looper;

import com.galdeza.libs.util.data.okhttpUtil.OkHttpUtils;
import com.galdeza.libs.util.data.okhttpUtil.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the request asynchronously; the callback (which may be null) hears the outcome on the main
 * thread.
 */
public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        // enqueue returns at once, and OkHttp runs the call on its dispatcher thread.
        OkHttpUtils.getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (callback != null) {
                        // b runs on the OkHttp thread, which keeps parsing off the main thread.
                        // Anything it throws goes to deliverError, such as f's IOException for a
                        // non-2xx status.
                        deliver(callback, callback.b(response, null));
                    }
                } catch (Exception e) {
                    deliverError(callback, call, e);
                } finally {
                    // Closed in finally whether parsing worked, threw, or was skipped for a null
                    // callback. This means b must read the body before it returns.
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final T result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(result, null);
            }
        });
    }

    private static void deliverError(final Callback<?> callback, final Call call, final Exception e) {
        // With a null callback, a failure is simply dropped.
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.a(call, e);
                }
            });
        }
    }
}
