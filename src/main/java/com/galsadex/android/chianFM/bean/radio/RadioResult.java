/*
 * Response wrapper holding one RadioData under data beside BaseBean's fields; toString prints only
 * data, delegating to RadioData.toString.
 */
package com.galsadex.android.chianFM.bean.radio;

import com.galsadex.android.chianFM.bean.BaseBean;

public class RadioResult  extends BaseBean{

    private RadioData data;

    @Override
    public String toString() {
        return "RadioResult{" +
                "data=" + data +
                '}';
    }

    public RadioData getData() {
        return data;
    }

    public void setData(RadioData data) {
        this.data = data;
    }
}
