/*
 * Pairs a RedPEntity payload with an integer fmid on top of the BaseBean fields, each read and
 * written through a plain getter and setter.
 */
package com.galsadex.android.chianFM.bean.RedP;

import com.galsadex.android.chianFM.bean.BaseBean;

/**
 * Full path：com.galsadex.android.chianFM.bean.RedP.RedPaBean
 */
public class RedPaBean extends BaseBean {
    private RedPEntity data;
    /**
     * A primitive int, so it reads as 0 until it is set.
     */
    private int fmid;

    public RedPEntity getData() {
        return data;
    }

    public void setData(RedPEntity data) {
        this.data = data;
    }

    public int getFmid() {
        return fmid;
    }

    public void setFmid(int fmid) {
        this.fmid = fmid;
    }

}
