/*
 * Groups a category's id and display name with the AlbumBean list shown under it on the home page.
 * The getters return the stored values unchanged.
 */
package com.galsadex.android.chianFM.bean.recommend;

import com.galsadex.android.chianFM.bean.album.AlbumBean;

import java.util.List;

/**
 * A recommended category with its albums.
 */
public class CategoryBean {
    private int categoryId;
    private String categoryName;
    private List<AlbumBean> albumList;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<AlbumBean> getAlbumList() {
        return albumList;
    }
}
