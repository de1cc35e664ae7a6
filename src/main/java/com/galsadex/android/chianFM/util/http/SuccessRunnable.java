/*
 * Wraps one success body so that HttpManager can deliver it to the listener's onSuccess wherever
 * this runnable is run.
 */
package com.galsadex.android.chianFM.util.http;

final class SuccessRunnable implements Runnable {

    final HttpManager.Callback listener;
    final String message;

    SuccessRunnable(HttpManager.Callback listener, String message) {
        super();
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        listener.onSuccess(message);
    }
}
