/*
 * BaseBean subclass carrying two strings, recordAddr and uplive, and an integer liveId, each
 * reached through a plain getter and setter with no checks.
 */
package com.galsadex.android.chianFM.bean;

public class StartLiveBean extends BaseBean {

    private String recordAddr;
    private String uplive;

    /**
     * Primitive int, so getLiveId returns 0 until a value is set.
     */
    private int liveId;

    public String getRecordAddr() {
        return recordAddr;
    }

    public void setRecordAddr(String recordAddr) {
        this.recordAddr = recordAddr;
    }

    public String getUplive() {
        return uplive;
    }

    public void setUplive(String uplive) {
        this.uplive = uplive;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }
}
