/*
 * Groups a list of hot comments with a separate CommentData page object. Both are stored as given
 * and returned by reference, and toString prints each through its own string form.
 */
package com.galsadex.android.chianFM.bean.album;

import java.util.List;

public class CommentListData {
    @Override
    public String toString() {
        return "CommentListData{" +
                "hotCommentData=" + hotCommentData +
                ", pageBean=" + pageBean +
                '}';
    }

    /**
     * The list is stored as passed, not copied, so later edits by the caller show up here; it
     * stays null until set.
     */
    private List<CommentBean> hotCommentData;
    private CommentData pageBean;

    public List<CommentBean> getHotCommentData() {
        return hotCommentData;
    }

    public void setHotCommentData(List<CommentBean> hotCommentData) {
        this.hotCommentData = hotCommentData;
    }

    public CommentData getPageBean() {
        return pageBean;
    }

    public void setPageBean(CommentData pageBean) {
        this.pageBean = pageBean;
    }

}
