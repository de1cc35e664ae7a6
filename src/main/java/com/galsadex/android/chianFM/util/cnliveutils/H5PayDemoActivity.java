/*
 * Shows a full-screen WebView for the "url" extra of its launching intent and checks each http(s)
 * navigation for a payment order with PayTask. A found order is handed with the task to
 * PayRunnable on a new thread; any other http(s) URL is loaded into the same view. Back walks the
 * WebView history before closing, and onDestroy tears the view down.
 */
package com.galsadex.android.chianFM.util.cnliveutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.alipay.sdk.app.PayTask;

public class H5PayDemoActivity extends Activity {

    private WebView		webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url;
        // Missing extras, or any exception while reading them, close the activity before any view
        // is built.
        try{
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                finish();
                return;
            }
            url = extras.getString("url");
        }catch(Exception e){
            finish();
            return;
        }

        // An empty url only raises a dialog whose button finishes the activity; the setup below
        // still runs and loadUrl gets that value.
        if (TextUtils.isEmpty(url)) {
            new AlertDialog.Builder(this)
                    .setTitle("警告")
                    .setMessage("必须配置需要打开的url 站点，请在PayDemoActivity类的h5Pay中配置")
                    .setPositiveButton("确定", new FinishClickListener(this)).show();
        }
        // Must run before setContentView, or Android rejects the window feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(getApplicationContext());
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout.setOrientation(LinearLayout.VERTICAL);

        setContentView(layout, lp);

        webView = new WebView(getApplicationContext());
        // The same LayoutParams object is reused for the WebView, with weight 1 so it takes the
        // vertical layout's height.
        lp.weight = 1;
        LayoutParams webvivewLp = lp;
        webView.setVisibility(View.VISIBLE);
        layout.addView(webView, webvivewLp);
        WebSettings webSettings = webView.getSettings();
        webSettings.setRenderPriority(RenderPriority.HIGH);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size by 8 over the WebView's current value.
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
        webSettings.setAllowFileAccess(false);
        webSettings.setTextSize(TextSize.NORMAL);
        webView.setVerticalScrollbarOverlay(true);
        webView.setWebViewClient(new PayWebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Walks back through pages loaded in the view before closing the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    class PayWebViewClient extends WebViewClient {
        private PayWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view,
                                                final String url) {
            // startsWith("http") already covers "https"; other schemes are neither loaded nor
            // passed on.
            if (url.startsWith("http") || url.startsWith("https")) {
                final PayTask task = new PayTask(H5PayDemoActivity.this);
                final String ex = task.fetchOrderInfoFromH5PayUrl(url);
                if(!TextUtils.isEmpty(ex)){
                    // shouldOverrideUrlLoading runs on the UI thread, so the PayTask work moves to
                    // a new thread.
                    Thread payThread = new Thread(new PayRunnable(this, task, ex, view));
                    payThread.start();
                }else{
                    view.loadUrl(url);
                }
            }
            // Returning true in every case means the WebView never loads a URL by itself; only the
            // explicit loadUrl above does.
            return true;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeAllViews runs first, errors from destroy are swallowed, and the field is cleared
        // so the destroyed view is not reused.
        if (webView != null) {
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable e) {
            }
            webView = null;
        }
    }
}
