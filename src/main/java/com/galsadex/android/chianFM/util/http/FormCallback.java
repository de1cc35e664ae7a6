/*
 * Hands the result of HttpManager.sendForm to the app callback: a successful body is passed as a
 * string to notifySuccess. A transport failure becomes a fixed Chinese network-error message
 * ending in "(-1)", and a non-2xx status gets the same message ending in its HTTP code, e.g.
 * "(500)".
 */
package com.galsadex.android.chianFM.util.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class FormCallback implements Callback {
    final HttpManager.Callback callback;
    final HttpManager owner;
    FormCallback(HttpManager owner, HttpManager.Callback callback) {
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();

        owner.notifyError(callback, "网络异常\n" + "请检查网络\n" + "(-1)");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            owner.notifySuccess(callback, response.body().string());
        } else {
            // The status code is still read after close because it is held on the Response itself,
            // not in the body.
            response.close();
            owner.notifyError(callback, "网络异常\n" + "请检查网络\n" + "(" + response.code() + ")");
        }
    }
}
