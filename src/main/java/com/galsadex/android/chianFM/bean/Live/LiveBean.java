/*
 * Wraps a NewesLiveListBean payload in a BaseBean subclass, exposing it through a plain getter and
 * setter.
 */
package com.galsadex.android.chianFM.bean.Live;

import com.galsadex.android.chianFM.bean.BaseBean;

public class  LiveBean  extends BaseBean {

    private NewesLiveListBean data;

    public NewesLiveListBean getData() {
        return data;
    }

    public void setData(NewesLiveListBean data) {
        this.data = data;
    }
}
