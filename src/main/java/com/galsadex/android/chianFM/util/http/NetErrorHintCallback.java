package com.galsadex.android.chianFM.util.http;

import java.io.IOException;

import okhttp3.Call;
import com.galsadex.android.chianFM.util.http.Callback;
import okhttp3.Response;

/**
 * Swaps transport error details for a fixed user-facing hint, so the listener never sees the
 * exception text.
 */
class NetErrorHintCallback implements Callback {

    final HttpManager httpHelper;
    final HttpManager.Callback listener;

    NetErrorHintCallback(HttpManager httpHelper, HttpManager.Callback listener) {
        super();
        this.listener = listener;
        this.httpHelper = httpHelper;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The hint is delivered before the stack trace is printed.
        HttpManager.deliverError(listener, "网络异常\n请检查网络\n");
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // On the error branch, the value of response.c() in parentheses is the only detail the
        // hint carries.
        if (response.d())
            HttpManager.deliverSuccess(listener, response.h().g());
        else HttpManager.deliverError(listener, "网络异常\n请检查网络\n(" + response.c() + ")");
    }
}
