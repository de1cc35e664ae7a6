/*
 * Runs a plain GET of the URL through OkHttpUtils on its own thread and hands the callback to
 * execute; HttpUtil.getAsync(url, callback) starts it.
 */
package com.galdeza.libs.util;

import com.galdeza.libs.util.data.okhttpUtil.OkHttpUtils;
import com.galdeza.libs.util.data.okhttpUtil.callback.Callback;

final class GetThread extends Thread {
    final String url;
    final Callback callback;

    GetThread(String url, Callback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        OkHttpUtils.get().url(url).build().execute(callback);
    }
}
