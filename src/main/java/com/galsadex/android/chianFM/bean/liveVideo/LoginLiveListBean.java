/*
 * Pairs one NewestLiveListEntity with a visitor count. An instance can be built empty and filled
 * through setters, or filled at once through the two-argument constructor.
 */
package com.galsadex.android.chianFM.bean.liveVideo;

import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;

/**
 * 登录后的节目列表
 */

public class LoginLiveListBean {

    private NewestLiveListEntity columnList;//当前回说的节目
    private int nowVisitNum;//总播放人数
    public LoginLiveListBean(NewestLiveListEntity columnList, int nowVisitNum) {
        this.columnList = columnList;
        this.nowVisitNum = nowVisitNum;
    }

    /**
     * Leaves columnList null and nowVisitNum 0, and is the only way to create an instance without
     * arguments.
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

}
