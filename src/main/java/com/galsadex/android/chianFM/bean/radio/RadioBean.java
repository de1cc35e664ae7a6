/*
 * Response wrapper carrying one RadioEntityData under data beside BaseBean's fields; data is null
 * until set.
 */
package com.galsadex.android.chianFM.bean.radio;

import com.galsadex.android.chianFM.bean.BaseBean;

public class RadioBean extends BaseBean {

    private RadioEntityData data;

    public RadioEntityData getData() {
        return data;
    }

    public void setData(RadioEntityData data) {
        this.data = data;
    }
}
