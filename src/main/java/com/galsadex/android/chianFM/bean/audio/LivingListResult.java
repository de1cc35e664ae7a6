/*
 * Response model for a live list: it adds one LivingListData payload to what BaseBean holds, with
 * a getter, a setter and a toString that prints the payload.
 */
package com.galsadex.android.chianFM.bean.audio;

import com.galsadex.android.chianFM.bean.BaseBean;

public class LivingListResult extends BaseBean {
    private LivingListData data;

    @Override
    public String toString() {
        return "LivingListResult{" +
                "data=" + data +
                '}';
    }

    public LivingListData getData() {
        return data;
    }

    public void setData(LivingListData data) {
        this.data = data;
    }
}
