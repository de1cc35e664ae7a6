/*
 * Wraps an OrderProgramBean page under data, adding it to BaseBean's fields; getData returns null
 * until setData runs.
 */
package com.galsadex.android.chianFM.bean.orderprogram;

import com.galsadex.android.chianFM.bean.BaseBean;

public class OrderProgramData extends BaseBean {


    private OrderProgramBean data;

    public OrderProgramBean getData() {
        return data;
    }

    public void setData(OrderProgramBean data) {
        this.data = data;
    }
}
