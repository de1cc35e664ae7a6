/*
 * Short toasts from either text or a string resource.
 */
package com.galsadex.android.chianFM.util.publics;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String msg) {
        if (context != null && msg != null) {
            // A null context or message shows nothing. The toast is built on the application
            // context, not the caller's.
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            // The resource is resolved through the caller's context before the text overload is
            // used.
            showToast(context, context.getString(resId));
        }
    }
}
