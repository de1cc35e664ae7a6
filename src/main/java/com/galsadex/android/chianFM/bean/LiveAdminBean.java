package com.galsadex.android.chianFM.bean;

/**
 * Response of the chat admin/mute calls; data is the user's state (1 set, 0 not set).
 */
public class LiveAdminBean extends BaseBean {
    private int data;

    public int getData() {
        return data;
    }
}
