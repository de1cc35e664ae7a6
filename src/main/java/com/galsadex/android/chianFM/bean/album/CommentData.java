/*
 * Pairs the paging fields inherited from PageEntity with the comments of one page, returned by
 * getContent.
 */
package com.galsadex.android.chianFM.bean.album;

import com.galsadex.android.chianFM.bean.PageEntity;

import java.util.List;

/**
 * One page of comments.
 */
public class CommentData extends PageEntity {
    private List<CommentBean> content;

    public List<CommentBean> getContent() {
        return content;
    }
}
