package com.galsadex.android.chianFM.bean;

/**
 * Extra of a push message about a live: its id, its type ("1" video live, "2" audio live) and the sender.
 */
public class JpushBean {
    private int liveId;
    private String liveType;
    private String userId;

    public int getLiveId() {
        return liveId;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getUserId() {
        return userId;
    }
}
