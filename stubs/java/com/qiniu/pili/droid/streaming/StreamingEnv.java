// Stand-in for Qiniu PLDroidMediaStreaming (com.qiniu.pili.droid.streaming): SDK set-up, nothing to load.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public class StreamingEnv {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }
}
