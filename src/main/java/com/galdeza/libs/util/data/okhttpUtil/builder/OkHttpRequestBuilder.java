/*
 * Keeps the URL and params that GetBuilder and PostFormBuilder turn into a RequestCall in their
 * build(). Calling url() first rewrites the host through OkHttpUtils.host.
 */
package com.galdeza.libs.util.data.okhttpUtil.builder;

import com.galdeza.libs.util.data.okhttpUtil.OkHttpUtils;
import com.galdeza.libs.util.data.okhttpUtil.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * URL and params of a request; build() makes the call.
 */
public abstract class OkHttpRequestBuilder {

    protected String url;
    /**
     * Starts as an empty map that keeps insertion order. The subclasses' params() replace it
     * outright and may set it to null, which their build() methods skip.
     */
    protected Map<String, String> params = new LinkedHashMap<>();

    public OkHttpRequestBuilder url(String url) {
        // Rewritten here, so the chianfm.api.base property reaches every builder. A null url comes
        // back unchanged.
        this.url = OkHttpUtils.host(url);
        return this;
    }

    public abstract RequestCall build();
}
