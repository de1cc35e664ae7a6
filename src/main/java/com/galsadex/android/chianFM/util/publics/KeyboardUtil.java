/*
 * Soft keyboard helpers that forward to SoftInputUtils; hide and hideSoftInput do exactly the
 * same.
 */
package com.galsadex.android.chianFM.util.publics;

import android.content.Context;
import android.view.View;

public class KeyboardUtil {

    public static void hide(View view, Context context) {
        SoftInputUtils.hideSoftInput(view, context);
    }

    public static void hideSoftInput(View view, Context context) {
        SoftInputUtils.hideSoftInput(view, context);
    }

    /**
     * Also moves focus to view before asking for the keyboard.
     */
    public static void show(View view, Context context) {
        SoftInputUtils.showSoftInput(view, context);
    }
}
