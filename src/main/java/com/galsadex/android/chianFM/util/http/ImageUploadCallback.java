/*
 * Routes OkHttp results for HttpManager.sendImage through HttpManager's static notifyError and
 * notifySuccess, so no HttpManager instance is needed. A failure passes the IOException message, a
 * non-2xx response passes the status message, and success passes the body text.
 */
package com.galsadex.android.chianFM.util.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class ImageUploadCallback implements Callback {
    final HttpManager.Callback callback;
    ImageUploadCallback( HttpManager.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        HttpManager.notifyError(callback, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            HttpManager.notifySuccess(callback, response.body().string());
        } else {
            HttpManager.notifyError(callback, response.message());
            response.close();
        }

    }
}
