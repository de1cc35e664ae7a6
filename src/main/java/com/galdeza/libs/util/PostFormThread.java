/*
 * On a worker thread, this replaces null or empty values with "", signs the map with
 * HttpUtil.signParams, and posts the signed pairs as a form through OkHttpUtils, passing the
 * callback to execute.
 */
package com.galdeza.libs.util;

import android.text.TextUtils;

import com.galdeza.libs.util.data.okhttpUtil.OkHttpUtils;
import com.galdeza.libs.util.data.okhttpUtil.builder.PostFormBuilder;
import com.galdeza.libs.util.data.okhttpUtil.callback.Callback;

import java.util.Map;
import java.util.Set;

final class PostFormThread extends Thread {

    final Map params;
    final boolean addTimestamp;
    final String url;
    final Callback callback;

    PostFormThread(Map params, boolean addTimestamp, String url, Callback callback) {
        this.params = params;
        this.addTimestamp = addTimestamp;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {

        Set<String> keySet = params.keySet();

        for (String key : keySet) {
            // Only existing keys are written, so the loop adds no entries to the map it is
            // iterating.
            params.put(key, (String) (TextUtils.isEmpty((String) params.get(key)) ? "" : params.get(key)));
        }

        // A null context gives an empty map, so the form is then posted with no fields.
        Map<String, String> signedParams = HttpUtil.signParams(AppConfig.getContext(), params, addTimestamp);

        ((PostFormBuilder) OkHttpUtils.post().url(url)).params(signedParams).build().execute(callback);
    }
}
