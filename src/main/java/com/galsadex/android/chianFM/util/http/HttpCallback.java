/*
 * Transport callback that keeps no HttpManager reference; it logs failures before passing their
 * message on.
 */
package com.galsadex.android.chianFM.util.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Bridges a transport callback to a HttpManager.Callback. Both outcomes reach the listener only
 * through HttpManager.notifySuccess or notifyError.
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
        HttpManager.notifyError(listener, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful())
            HttpManager.notifySuccess(listener, response.body().string());
        else {
            // The body is closed here because only response.message() is passed on; on success,
            // string() closes it itself.
            response.body().close();
            HttpManager.notifyError(listener, response.message());
        }
    }
}
