/*
 * Holds one chosen child category as its numeric id and display name. Both are read-only and
 * serializable.
 */
package com.galsadex.android.chianFM.bean;

import java.io.Serializable;

/**
 * A live category an anchor has chosen.
 */
public class VideoAudioUserLiveCategoryList implements Serializable {
    private int childrenCategory;
    private String childrenCategoryName;

    public int getChildrenCategory() {
        return childrenCategory;
    }

    public String getChildrenCategoryName() {
        return childrenCategoryName;
    }
}
