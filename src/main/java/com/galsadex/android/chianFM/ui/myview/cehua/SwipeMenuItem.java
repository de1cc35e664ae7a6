/*
 * Plain holder for one swipe-menu button's settings: whoever builds the menu fills it in through
 * the setters, and the menu reads it back through the getters. Nothing here draws or lays anything
 * out.
 */
package com.galsadex.android.chianFM.ui.myview.cehua;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/** One button of a swipe menu: width (px), background, icon and/or title. */
public class SwipeMenuItem {

    /**
     * Stays 0 until setWidth is called.
     */
    private int width;
    private Drawable background;
    private Drawable icon;
    private String title;
    /**
     * Title size and colour have getters but no setters, so every item keeps 16 and white.
     */
    private int titleSize = 16;
    private int titleColor = Color.WHITE;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
