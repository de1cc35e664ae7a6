/*
 * Wraps a single CommentBean as the data payload of a BaseBean, with plain accessors and a
 * toString that prints that payload inside a fixed label.
 */
package com.galsadex.android.chianFM.bean.album;

import com.galsadex.android.chianFM.bean.BaseBean;

/**
 * 评论成功返回注评论功bean
 */
public class SingleCommentResult extends BaseBean {

    private CommentBean data;

    @Override
    public String toString() {
        return "SimpleBean{" +
                "data=" + data +
                '}';
    }

    public CommentBean getData() {
        return data;
    }

    public void setData(CommentBean data) {
        this.data = data;
    }

}
