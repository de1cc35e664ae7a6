package com.galsadex.android.chianFM.ui.myview.cehua;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The buttons revealed behind one list row. */
public class SwipeMenu {

    private final Context context;
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
