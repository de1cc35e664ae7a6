// Stand-in for xUtils 2 (com.lidroid.xutils.util.LogUtils): b(String) logs at debug level.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static void b(String content) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String cls = caller.getClassName();
        Log.d(cls.substring(cls.lastIndexOf('.') + 1) + "." + caller.getMethodName(), content);
    }
}
