/*
 * Carries a callback with its result and exception, so that HttpUtil.deliverResult can post them
 * to the main thread's handler together; run passes both to the callback's a method and does
 * nothing when the callback is null.
 */
package com.galdeza.libs.util;

import com.galdeza.libs.util.data.okhttpUtil.callback.Callback;

final class CallbackRunnable<T> implements Runnable {
    final Callback<T> callback;
    final T result;
    final Exception exception;

    CallbackRunnable(Callback<T> callback, T result, Exception exception) {
        this.callback = callback;
        this.result = result;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (this.callback != null) {
            this.callback.a(this.result, this.exception);
        }
    }
}
