// Stand-in for xUtils 2 (com.lidroid.xutils, shrunk name g of ViewUtils): a(Activity) injects the activity's views.
package com.lidroid.xutils;

import android.app.Activity;

public class g {

    public static void a(Activity activity) {
        ViewUtils.inject(activity);
    }
}
