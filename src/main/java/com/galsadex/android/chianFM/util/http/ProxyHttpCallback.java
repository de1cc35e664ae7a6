/*
 * Transport callback that passes the body through on success and the exception message or HTTP
 * reason phrase on failure, both through HttpManager's notify methods.
 */
package com.galsadex.android.chianFM.util.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ProxyHttpCallback implements Callback {

    final HttpManager httpHelper;
    final HttpManager.Callback listener;

    ProxyHttpCallback(HttpManager httpHelper, HttpManager.Callback listener) {
        super();
        this.listener = listener;
        this.httpHelper = httpHelper;
    }

    @Override
    public void onFailure(Call call, IOException e) {
         e.printStackTrace();
        HttpManager.notifyError(listener, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) HttpManager.notifySuccess(listener, response.body().string());
        else {
            HttpManager.notifyError(listener, response.message());
            // The response is closed after notifying, since its body was not read on this branch.
            response.close();
        }
    }


}
