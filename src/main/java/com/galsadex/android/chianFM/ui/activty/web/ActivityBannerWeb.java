/*
 * Builds a WebView with JavaScript enabled as the whole screen, pulls the banner out of the nested
 * Bundle, and loads its URL. The screen finishes at once when there is no URL.
 */
package com.galsadex.android.chianFM.ui.activty.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galsadex.android.chianFM.bean.liveVideo.banner.BannerItemBean;
import com.galsadex.android.chianFM.bean.recommend.BannerBean;

import java.io.Serializable;

/**
 * Shows the link of a banner. Extra "BNET": a Bundle holding the banner under "BNET".
 */
public class ActivityBannerWeb extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        Bundle bundle = getIntent().getBundleExtra("BNET");
        Serializable banner = bundle == null ? null : bundle.getSerializable("BNET");
        String url = null;
        // Either banner type may arrive; any other object, or a missing Bundle, leaves url null.
        if (banner instanceof BannerItemBean) {
            url = ((BannerItemBean) banner).getUrl();
        } else if (banner instanceof BannerBean) {
            url = ((BannerBean) banner).getUrl();
        }
        if (url == null || url.length() == 0) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history before leaving the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
