/*
 * Counts a 200 or 304 reply as delivered, and in that case removes the events stored under
 * AppConfig.PROBE_EVENT_KEY. Request failures arrive at a(Call, Exception), which ignores them, so
 * the stored events stay for a later attempt.
 */
package com.galdeza.libs.util;

import com.galdeza.libs.util.data.okhttpUtil.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

final class ProbeCallback extends Callback<Boolean> {

    @Override
    public Boolean b(Response response, Exception exception) throws Exception {
        return parseResponse(response, exception);
    }

    @Override
    public void a(Call request, Exception exception) {
        // do nothing
    }

    @Override
    public void a(Boolean aBoolean, Exception exception) {
        reportSuccess(aBoolean, exception);
    }

    /**
     * Only the status code is read; the exception argument is not used.
     */
    public Boolean parseResponse(Response response, Exception exception) throws Exception {
        return response.code() == 200 || response.code() == 304;
    }

    public void reportSuccess(Boolean aBoolean, Exception exception) {
        if (aBoolean) {
            SharedPrefs sharedPrefs = SharedPrefs.getInstance(AppConfig.getContext());
            if (sharedPrefs != null) {
                sharedPrefs.remove(AppConfig.PROBE_EVENT_KEY);
            }
        }
    }
}
