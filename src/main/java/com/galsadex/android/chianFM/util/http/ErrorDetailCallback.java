package com.galsadex.android.chianFM.util.http;

import java.io.IOException;

import okhttp3.Call;
import com.galsadex.android.chianFM.util.http.Callback;
import okhttp3.Response;

/**
 * Passes the exception message or response.e() straight through to the listener, unlike the fixed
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
        // Delivered before the stack trace is printed. The message may be null.
        HttpManager.deliverError(listener, e.getMessage());
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.d()) HttpManager.deliverSuccess(listener, response.h().g());
        else HttpManager.deliverError(listener, response.e());
    }


}
