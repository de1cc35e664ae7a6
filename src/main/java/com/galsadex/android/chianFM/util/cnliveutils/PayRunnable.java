/*
 * Runnable that calls the Alipay SDK's h5Pay with the order string ex. When a return URL comes
 * back, it posts the loading of that URL to the WebView.
 */
package com.galsadex.android.chianFM.util.cnliveutils;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;

/** Pays an H5 order through Alipay off the UI thread, then opens the returned page in the WebView. */
class PayRunnable implements Runnable {

    final H5PayDemoActivity.PayWebViewClient client;
    final PayTask task;
    final String ex;
    final WebView view;

    PayRunnable(H5PayDemoActivity.PayWebViewClient client, PayTask task, String ex, WebView view) {
        this.client = client;
        this.task = task;
        this.ex = ex;
        this.view = view;
    }

    @Override
    public void run() {
        // Runs on whichever thread executes this object; the returned model may be null, which is
        // handled next.
        H5PayResultModel result = task.h5Pay(ex, true);
        final String url = result == null ? null : result.getReturnUrl();
        if (!TextUtils.isEmpty(url)) {
            // loadUrl is posted to the view's message queue because WebView methods must run on
            // its UI thread. A null or empty URL loads nothing.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.loadUrl(url);
                }
            });
        }
    }
}
