/*
 * Wraps a single RedPUserEntity as the data payload of a BaseBean, with a plain getter and setter.
 */
package com.galsadex.android.chianFM.bean.RedP;

import com.galsadex.android.chianFM.bean.BaseBean;

/**
 * Full path：com.galsadex.android.chianFM.bean.RedP.SendRedPaBean
 */
public class SendRedPaBean extends BaseBean {
    private RedPUserEntity data;

    public RedPUserEntity getData() {
        return data;
    }

    public void setData(RedPUserEntity data) {
        this.data = data;
    }
}
