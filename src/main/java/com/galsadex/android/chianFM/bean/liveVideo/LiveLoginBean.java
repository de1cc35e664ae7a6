/*
 * Wraps one LoginLiveListBean as its data payload, next to the BaseBean fields.
 */
package com.galsadex.android.chianFM.bean.liveVideo;

import com.galsadex.android.chianFM.bean.BaseBean;

/**
 * 收听登录的节目列表
 */

public class LiveLoginBean extends BaseBean {

    /**
     * Stays null until setData is called.
     */
    private LoginLiveListBean data;

    public LoginLiveListBean getData() {
        return data;
    }

    public void setData(LoginLiveListBean data) {
        this.data = data;
    }

}
