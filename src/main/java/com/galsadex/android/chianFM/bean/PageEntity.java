package com.galsadex.android.chianFM.bean;

import java.io.Serializable;

/**
 * Paging fields of a page of results.
 */
public class PageEntity implements Serializable {
    private int currentPage;
    private int totalPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
