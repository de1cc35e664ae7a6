/*
 * Wraps one StartLiveDataColumnBean as data on top of BaseBean; the accessors store and return the
 * reference as given.
 */
package com.galsadex.android.chianFM.bean;

public class StartLiveDataBean extends BaseBean {

    private StartLiveDataColumnBean data;

    public StartLiveDataColumnBean getData() {
        return data;
    }

    public void setData(StartLiveDataColumnBean data) {
        this.data = data;
    }
}
