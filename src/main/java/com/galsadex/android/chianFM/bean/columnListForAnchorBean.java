/*
 * Carries a list of ColumnEntity items as data on top of the BaseBean fields; the list is null
 * until set.
 */
package com.galsadex.android.chianFM.bean;

import java.util.List;

public class columnListForAnchorBean extends BaseBean {
    private List<ColumnEntity> data;

    public List<ColumnEntity> getData() {
        return data;
    }

    public void setData(List<ColumnEntity> data) {
        this.data = data;
    }
}
