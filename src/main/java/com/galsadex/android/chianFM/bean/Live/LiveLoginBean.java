/*
 * Holds a LoginLiveListBean payload as data on a BaseBean subclass, with a plain getter and setter
 * pair.
 */
package com.galsadex.android.chianFM.bean.Live;

import com.galsadex.android.chianFM.bean.BaseBean;

public class LiveLoginBean extends BaseBean {


    private LoginLiveListBean data;

    public LoginLiveListBean getData() {
        return data;
    }

    public void setData(LoginLiveListBean data) {
        this.data = data;
    }
}
