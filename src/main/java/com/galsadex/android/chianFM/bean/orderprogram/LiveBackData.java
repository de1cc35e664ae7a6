/*
 * Response wrapper that adds one LiveBackEntity under data to the fields BaseBean declares; data
 * stays null until set.
 */
package com.galsadex.android.chianFM.bean.orderprogram;

import com.galsadex.android.chianFM.bean.BaseBean;

public class LiveBackData extends BaseBean{

    private LiveBackEntity data;

    public LiveBackEntity getData() {
        return data;
    }

    public void setData(LiveBackEntity data) {
        this.data = data;
    }
}
