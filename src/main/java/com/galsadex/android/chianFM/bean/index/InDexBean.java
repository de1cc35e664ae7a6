/*
 * Holds one InDexEntity as its data payload, next to whatever BaseBean adds.
 */
package com.galsadex.android.chianFM.bean.index;

import com.galsadex.android.chianFM.bean.BaseBean;

/**
 * @ClassName: InDexBean
 * @Description: 首页内容的实体类
 */

public class InDexBean extends BaseBean {

    /**
     * Stays null until setData is called.
     */
    private InDexEntity data;

    public InDexEntity getData() {
        return data;
    }

    public void setData(InDexEntity data) {
        this.data = data;
    }

}
