package com.galsadex.android.chianFM.util.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 *  @Description 缓存拦截器
 */
public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Max-age is thirty times HttpManager.SECONDS_PER_DAY; removing the headers first drops
        // any server no-cache directives.
        Response response1 = response.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .header("Cache-Control", "max-age=" + HttpManager.SECONDS_PER_DAY*30).build();
        return response1;
    }
}
