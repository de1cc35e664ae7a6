// Stand-in for the KSY HTTPCache SDK (com.kingsoft.media.httpcache, shrunk names): cache progress listener.
package com.kingsoft.media.httpcache;

public interface b_2 {
    void a(String url, long length, int percent);
}
