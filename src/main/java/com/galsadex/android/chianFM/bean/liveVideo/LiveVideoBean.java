/*
 * Wraps one LiveIndexBean as the data payload of a BaseBean response. The payload stays null until
 * setData runs.
 */
package com.galsadex.android.chianFM.bean.liveVideo;

import com.galsadex.android.chianFM.bean.BaseBean;

public class LiveVideoBean extends BaseBean {

    private LiveIndexBean data;

    public LiveIndexBean getData() {
        return data;
    }

    public void setData(LiveIndexBean data) {
        this.data = data;
    }
}
