package com.galsadex.android.chianFM.bean.orderprogram;

/**
 * A subscribed radio program: id, name, what it plays now, subscriber count and thumbnail.
 */
public class OrderProgramEntity {
    private int programId;
    private String name;
    private String playName;
    private int orderNum;
    private String thumbnail;

    public int getProgramId() {
        return programId;
    }

    public String getName() {
        return name;
    }

    public String getPlayName() {
        return playName;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
