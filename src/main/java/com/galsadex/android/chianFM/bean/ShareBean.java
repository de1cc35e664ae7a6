/*
 * Extends BaseBean with one ShareEntity payload, held in data and exposed by a plain getter and
 * setter.
 */
package com.galsadex.android.chianFM.bean;

public class ShareBean extends BaseBean {

    private ShareEntity data;

    public ShareEntity getData() {
        return data;
    }

    public void setData(ShareEntity data) {
        this.data = data;
    }
}
