/*
 * Read-only and filled from outside. The lists and share stay null until set, while the counts and
 * flags default to 0 and false.
 */
package com.galsadex.android.chianFM.bean.album;

import java.util.List;

/**
 * Play info of a video: comments, subscription and follow state, share data and recommended videos.
 */
public class AlbumProgramEntity {
    private int commentCount;
    private List<CommentBean> comments;
    private int subCount;
    private boolean isFollow;
    private boolean isSubscribe;
    private ShareBean share;
    /**
     * The recommended videos use AlbumBean, the same type as the entries on an album page.
     */
    private List<AlbumBean> videos;

    public int getCommentCount() {
        return commentCount;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public int getSubCount() {
        return subCount;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public ShareBean getShare() {
        return share;
    }

    public List<AlbumBean> getVideos() {
        return videos;
    }
}
