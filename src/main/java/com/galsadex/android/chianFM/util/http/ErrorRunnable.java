/*
 * Wraps one error message so that HttpManager can deliver it to the listener's onError wherever
 * this runnable is run.
 */
package com.galsadex.android.chianFM.util.http;

final class ErrorRunnable implements Runnable {

    final HttpManager.Callback listener;
    final String message;

    ErrorRunnable(HttpManager.Callback listener, String message) {
        super();
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        listener.onError(message);
    }
}
