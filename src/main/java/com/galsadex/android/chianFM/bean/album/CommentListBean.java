/*
 * Carries one CommentListData as its data field on top of BaseBean. toString prints that payload,
 * which in turn shows the hot comments and the page.
 */
package com.galsadex.android.chianFM.bean.album;

import com.galsadex.android.chianFM.bean.BaseBean;

/**
 * 评论列表bean
 */
public class CommentListBean extends BaseBean {
    private CommentListData data;

    @Override
    public String toString() {
        return "CommentListBean{" +
                "data=" + data +
                '}';
    }

    public CommentListData getData() {
        return data;
    }

    public void setData(CommentListData data) {
        this.data = data;
    }

}
