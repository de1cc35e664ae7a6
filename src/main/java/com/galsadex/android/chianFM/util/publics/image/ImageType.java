/*
 * Selects which placeholder, rounding and default image ImageLoader uses for a view.
 */
package com.galsadex.android.chianFM.util.publics.image;

public enum ImageType {
    NORMAL,
    AVATAR,
    RECOMMEND_BANNER,
    LIVING_RADIO,
    MEDIA_GRID_ITEM,
    GIFT,
    DEFAULT_AVATAR
}
