package com.galsadex.android.chianFM.ui.myview.cehua;

/** Fills the menu of each row. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
