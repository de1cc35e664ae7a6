// Stand-in for the KSY HTTPCache SDK (com.kingsoft.media.httpcache, shrunk names): caches nothing and hands back the URL it is given.
package com.kingsoft.media.httpcache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private final Map<String, b_2> listeners = new HashMap<String, b_2>();
    private boolean running;

    public a_2(Context context) {
    }

    // start the proxy server
    public void a() {
        running = true;
    }

    // proxy URL for a source URL
    public String a(String url) {
        return url;
    }

    // whether the URL is fully cached
    public boolean c(String url) {
        return false;
    }

    // register a cache progress listener for the URL
    public void a(b_2 listener, String url) {
        listeners.put(url, listener);
    }

    // shut the proxy down
    public void b() {
        running = false;
        listeners.clear();
    }
}
