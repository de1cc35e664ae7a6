/*
 * On a worker thread, this signs params with HttpUtil.signParams, with or without a server
 * timestamp, and sends them as a GET query through GetBuilder, passing the callback to execute.
 * Unlike PostFormThread, it does not blank out null values first.
 */
package com.galdeza.libs.util;

import com.galdeza.libs.util.data.okhttpUtil.OkHttpUtils;
import com.galdeza.libs.util.data.okhttpUtil.builder.GetBuilder;
import com.galdeza.libs.util.data.okhttpUtil.callback.Callback;

import java.util.Map;

final class PostSignedThread extends Thread {

    final Map params;
    final boolean addTimestamp;
    final String url;
    final Callback callback;

    PostSignedThread(Map params, boolean addTimestamp, String url, Callback callback) {
        this.params = params;
        this.addTimestamp = addTimestamp;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        Map<String, String> signedParams = HttpUtil.signParams(AppConfig.getContext(), params,
                addTimestamp);
        ((GetBuilder) OkHttpUtils.get().url(url)).params(signedParams).build().execute(callback);
    }
}
