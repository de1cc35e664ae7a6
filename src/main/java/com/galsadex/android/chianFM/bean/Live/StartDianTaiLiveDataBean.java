package com.galsadex.android.chianFM.bean.Live;

import com.galsadex.android.chianFM.bean.BaseBean;

/**
 * Response envelope carrying a StartDianTaiLiveDetailBean in data; null until setData runs.
 */
public class StartDianTaiLiveDataBean extends BaseBean {

    private StartDianTaiLiveDetailBean data;


    public StartDianTaiLiveDetailBean getData() {
        return data;
    }

    public void setData(StartDianTaiLiveDetailBean data) {
        this.data = data;
    }
}
