/*
 * Toast aliases; show and showToast both pass the text to ToastUtils.showToast.
 */
package com.galsadex.android.chianFM.util.publics;

import android.content.Context;

public class ToastUtil {

    public static void show(Context context, String msg) {
        ToastUtils.showToast(context, msg);
    }

    public static void showToast(Context context, String msg) {
        ToastUtils.showToast(context, msg);
    }
}
