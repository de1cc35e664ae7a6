/*
 * Holds one comment as parsed from a response. Only the like and report flags can change
 * afterwards, through their setters, so a screen can update its own copy after the user acts.
 */
package com.galsadex.android.chianFM.bean.album;

import java.util.Date;

/**
 * One comment: author, text, time, likes, and whether the caller liked or reported it.
 */
public class CommentBean {
    private int fmid;
    private String avatar;
    private String userName;
    private String sex;
    private String content;
    private Date createTime;
    private int likeCount;
    /**
     * Flipped by setLike, which leaves likeCount as it is, so a caller that shows the count must
     * adjust that number itself.
     */
    private boolean isLike;
    private boolean isReport;

    public int getFmid() {
        return fmid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getSex() {
        return sex;
    }

    public String getContent() {
        return content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setReport(boolean report) {
        isReport = report;
    }
}
