/*
 * Transport callback that hands the response body to the listener on success and the failure
 * reason otherwise, always through HttpManager's notify methods.
 */
package com.galsadex.android.chianFM.util.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Passes the exception message or response.message() straight through to the listener, unlike the fixed
 * hint in NetErrorHintCallback.
 */
class ErrorDetailCallback implements Callback {

    final HttpManager httpHelper;
    final HttpManager.Callback listener;

    ErrorDetailCallback(HttpManager httpHelper, HttpManager.Callback listener) {
        super();
        this.listener = listener;
        this.httpHelper = httpHelper;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        HttpManager.notifyError(listener, e.getMessage());
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body and closes it, so only the error branch closes the
        // response explicitly.
        if (response.isSuccessful()) HttpManager.notifySuccess(listener, response.body().string());
        else {
            HttpManager.notifyError(listener, response.message());
            response.close();
        }
    }


}
