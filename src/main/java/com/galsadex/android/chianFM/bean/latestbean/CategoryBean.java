package com.galsadex.android.chianFM.bean.latestbean;

/**
 * A top-level album category: id, name and icon.
 */
public class CategoryBean {
    private int categoryId;
    private String categoryName;
    private String image;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImage() {
        return image;
    }
}
