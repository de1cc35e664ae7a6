/*
 * Factory methods for RecyclerView layout managers: vertical or horizontal linear lists that are
 * never reversed, and grids.
 */
package com.galsadex.android.chianFM.util.publics;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

public class LayoutManagers {

    public static LinearLayoutManager createVerticalLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    public static LinearLayoutManager createHorizontalLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    /** The int is a "horizontal" flag: callers pass 1 (VERTICAL) for strips, 0 for lists. */
    public static LinearLayoutManager createLinearLayoutManager(Context context, int horizontal) {
        // Only 1 gives a horizontal manager; 0 and every other value give a vertical one.
        return horizontal == 1 ? createHorizontalLayoutManager(context) : createVerticalLayoutManager(context);
    }

    public static GridLayoutManager createGridLayoutManager(Context context, int spanCount) {
        // spanCount columns in the default vertical orientation.
        return new GridLayoutManager(context, spanCount);
    }
}
