package com.galsadex.android.chianFM.util.http;

import java.io.IOException;

import okhttp3.Call;
import com.galsadex.android.chianFM.util.http.Callback;
import okhttp3.Response;

/**
 * Bridges a transport callback to a HttpManager.Callback. Both outcomes reach the listener only
 * through HttpManager.deliverSuccess or deliverError.
 */
final class HttpCallback implements Callback {

    final HttpManager.Callback listener;

    HttpCallback(HttpManager.Callback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // The listener gets the exception's message, which can be null.
        HttpManager.deliverError(listener, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.d())
            HttpManager.deliverSuccess(listener, response.h().g());
        else HttpManager.deliverError(listener, response.e());
    }
}
