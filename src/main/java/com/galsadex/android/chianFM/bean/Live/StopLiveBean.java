package com.galsadex.android.chianFM.bean.Live;

import com.galsadex.android.chianFM.bean.BaseBean;

/**
 * Response envelope carrying a StopLiveEntity in data; null until setData runs.
 */
public class StopLiveBean extends BaseBean {

    private StopLiveEntity data;

    public StopLiveEntity getData() {
        return data;
    }

    public void setData(StopLiveEntity data) {
        this.data = data;
    }
}
