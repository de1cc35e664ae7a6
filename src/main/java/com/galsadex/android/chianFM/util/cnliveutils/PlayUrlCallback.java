/*
 * Receives the result of requestPlayUrl, logs the returned url, then sends a GET to it with a
 * PlayAddressCallback; the Call-and-Exception overload logs the error message instead and ends the
 * chain.
 */
package com.galsadex.android.chianFM.util.cnliveutils;

import com.galsadex.android.chianFM.util.publics.LogUtils;

class PlayUrlCallback
        extends com.galdeza.libs.util.data.okhttpUtil.b.f<String> {
    final AuthCallback authCallback;

    PlayUrlCallback(AuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    @Override
    public void a(okhttp3.Call call, Exception error) {


        LogUtils.error("获取地址==error==" + error.getMessage());
    }

    @Override
    public void a(String url, Exception exception) {


        LogUtils.error("获取地址==url==" + url);

        // The received string is used as the URL of the next request.
        com.galdeza.libs.util.HttpUtil.getAsync(url, new PlayAddressCallback(this));
    }
}
