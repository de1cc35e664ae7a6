/*
 * Copies the params into a FormBody in the map's iteration order, then wraps the finished POST
 * request in a RequestCall, which sends it.
 */
package com.galdeza.libs.util.data.okhttpUtil.builder;

import com.galdeza.libs.util.data.okhttpUtil.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * POST with the params as a url-encoded form.
 */
public class PostFormBuilder extends OkHttpRequestBuilder {

    /**
     * Replaces the default map rather than merging into it. Passing null leaves the form empty.
     */
    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value goes out as an empty string, so {a=null} becomes the body "a=".
                // FormBody.Builder.add rejects a null value.
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        // url() must be called before build(), since a null url fails here in Request.Builder.
        return new RequestCall(new Request.Builder().url(url).post(form.build()).build());
    }
}
