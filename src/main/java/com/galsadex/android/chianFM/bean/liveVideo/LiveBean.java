/*
 * Wraps one NewesLiveListBean as the data payload of a BaseBean response.
 */
package com.galsadex.android.chianFM.bean.liveVideo;

import com.galsadex.android.chianFM.bean.BaseBean;

/**
 * 实时回看+预约回看首页内容实体
 */

public class LiveBean extends BaseBean {

    /**
     * Stays null until setData is called.
     */
    private NewesLiveListBean data;

    public NewesLiveListBean getData() {
        return data;
    }

    public void setData(NewesLiveListBean data) {
        this.data = data;
    }

}
