/*
 * Adds the lives of one page to PageEntity's currentPage and totalPage. content stays null unless
 * filled.
 */
package com.galsadex.android.chianFM.bean.Live;

import com.galsadex.android.chianFM.bean.PageEntity;

import java.util.List;

/**
 * One page of lives.
 */
public class NewesLiveListBean extends PageEntity {
    private List<NewestLiveListEntity> content;

    public List<NewestLiveListEntity> getContent() {
        return content;
    }
}
