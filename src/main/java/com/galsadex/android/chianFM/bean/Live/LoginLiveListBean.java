/*
 * Groups one NewestLiveListEntity with a current visit count and a follow flag, all read and
 * written through plain accessors.
 */
package com.galsadex.android.chianFM.bean.Live;

public class LoginLiveListBean {

    private NewestLiveListEntity columnList;

    private int nowVisitNum;

    private boolean follow;

    /**
     * Sets only the entity and the count; follow keeps its default of false.
     */
    public LoginLiveListBean(NewestLiveListEntity columnList, int nowVisitNum) {
        this.columnList = columnList;
        this.nowVisitNum = nowVisitNum;
    }

    /**
     * Leaves columnList null, nowVisitNum 0 and follow false until the setters are called.
     */
    public LoginLiveListBean() {
    }

    public NewestLiveListEntity getColumnList() {
        return columnList;
    }

    public void setColumnList(NewestLiveListEntity columnList) {
        this.columnList = columnList;
    }

    public int getNowVisitNum() {
        return nowVisitNum;
    }

    public void setNowVisitNum(int nowVisitNum) {
        this.nowVisitNum = nowVisitNum;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
