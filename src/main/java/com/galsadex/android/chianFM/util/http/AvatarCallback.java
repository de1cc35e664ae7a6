/*
 * Hands the result of an avatar upload to HttpManager's callback. A transport failure goes to
 * notifyError with the exception message, and a non-2xx response goes there with the status
 * message. A successful body is read as a string and passed to notifySuccess, which posts it to
 * the main thread.
 */
package com.galsadex.android.chianFM.util.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class AvatarCallback implements Callback {
    final  HttpManager.Callback callback;
    final  HttpManager owner;
    AvatarCallback(HttpManager owner, HttpManager.Callback callback) {
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        owner.notifyError(callback, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
            if (response.isSuccessful()) {
                owner.notifySuccess(callback, response.body().string());
            } else {
                owner.notifyError(callback, response.message());
                // Only the failure branch closes the response; on success, string() reads the body
                // to its end.
                response.close();
            }
    }
}
