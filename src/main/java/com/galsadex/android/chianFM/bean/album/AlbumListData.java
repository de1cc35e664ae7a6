/*
 * Adds the albums of one page to PageEntity's currentPage and totalPage.
 */
package com.galsadex.android.chianFM.bean.album;

import com.galsadex.android.chianFM.bean.PageEntity;

import java.util.List;

/**
 * One page of albums.
 */
public class AlbumListData extends PageEntity {
    private List<AlbumBean> content;

    public List<AlbumBean> getContent() {
        return content;
    }
}
