package com.galsadex.android.chianFM.bean.Live;

/**
 * Room details of a started program live: anchor, chat room, column id and push address.
 */
public class StartDianTaiLiveDetailDataBean {
    private int anchorId;
    private String chatroomAddr;
    private int fmid;
    private String videoPublishAddr;

    public int getAnchorId() {
        return anchorId;
    }

    public String getChatroomAddr() {
        return chatroomAddr;
    }

    public int getFmid() {
        return fmid;
    }

    public String getVideoPublishAddr() {
        return videoPublishAddr;
    }
}
