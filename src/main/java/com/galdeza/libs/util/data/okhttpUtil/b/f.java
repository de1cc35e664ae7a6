package com.galdeza.libs.util.data.okhttpUtil.b;

import com.galdeza.libs.util.data.okhttpUtil.callback.Callback;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses a successful response as the subclass's type argument: the body text for String, else
 * the body's JSON through Gson. Any other status is an error.
 */
public abstract class f<T> extends Callback<T> {

    @Override
    @SuppressWarnings("unchecked")
    public T b(Response response, Exception exception) throws Exception {
        if (!response.isSuccessful()) {
            throw new IOException("request failed, response code " + response.code());
        }
        String body = response.body().string();
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return type == String.class ? (T) body : (T) new Gson().fromJson(body, type);
    }
}
