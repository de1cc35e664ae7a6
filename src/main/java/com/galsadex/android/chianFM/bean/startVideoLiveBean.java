/*
 * BaseBean subclass whose single payload, data, is a startVideoLiveEntity holding the uplive and
 * chatroom strings.
 */
package com.galsadex.android.chianFM.bean;

public class startVideoLiveBean extends BaseBean {

    private startVideoLiveEntity data;

    public startVideoLiveEntity getData() {
        return data;
    }

    public void setData(startVideoLiveEntity data) {
        this.data = data;
    }
}
