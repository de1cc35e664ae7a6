package com.galdeza.libs.util.data.okhttpUtil.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A request's callback: b parses the response off the main thread, then on the main thread either
 * a(result, null) or, when the call or the parse fails, a(call, error).
 */
public abstract class Callback<T> {

    public abstract T b(Response response, Exception exception) throws Exception;

    public abstract void a(Call call, Exception exception);

    public abstract void a(T result, Exception exception);
}
