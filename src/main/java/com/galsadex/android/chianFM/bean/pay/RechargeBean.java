/*
 * Wraps a list of RechargeEntity options; its accessors are named getList and setList although the
 * field is data.
 */
package com.galsadex.android.chianFM.bean.pay;

import com.galsadex.android.chianFM.bean.BaseBean;

import java.util.List;

public class RechargeBean extends BaseBean {


    List<RechargeEntity> data;

    public List<RechargeEntity> getList() {
        return data;
    }

    public void setList(List<RechargeEntity> data) {
        this.data = data;
    }
}
