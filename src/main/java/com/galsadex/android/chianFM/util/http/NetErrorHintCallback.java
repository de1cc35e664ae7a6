/*
 * Transport callback that gives the listener a fixed network-error hint instead of the underlying
 * reason, while passing the body through on success.
 */
package com.galsadex.android.chianFM.util.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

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
        // The IOException text only goes to the log; the listener sees the fixed hint.
        HttpManager.notifyError(listener, "网络异常\n请检查网络\n");
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // On the error branch, the value of response.code() in parentheses is the only detail the
        // hint carries.
        if (response.isSuccessful())
            HttpManager.notifySuccess(listener, response.body().string());
        else {
            HttpManager.notifyError(listener, "网络异常\n请检查网络\n(" + response.code() + ")");
            // Closing after notifying releases the response; on success, string() has already
            // closed the body.
            response.close();
        }
    }
}
