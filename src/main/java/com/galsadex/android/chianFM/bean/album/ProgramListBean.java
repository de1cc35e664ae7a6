/*
 * Carries a ProgramListData as its data payload on top of BaseBean, with plain accessors and a
 * toString that prints that payload inside a fixed label.
 */
package com.galsadex.android.chianFM.bean.album;

import com.galsadex.android.chianFM.bean.BaseBean;

/**
 * 节目列表
 */
public class ProgramListBean extends BaseBean {
    private ProgramListData data;

    @Override
    public String toString() {
        return "AlbumDetailBean{" +
                "data=" + data +
                '}';
    }

    public ProgramListData getData() {
        return data;
    }

    public void setData(ProgramListData data) {
        this.data = data;
    }
}
