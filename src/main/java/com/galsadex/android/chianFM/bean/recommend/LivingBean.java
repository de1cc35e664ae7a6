package com.galsadex.android.chianFM.bean.recommend;

/**
 * A radio program on air: its id, thumbnail and status (1 = broadcasting now).
 */
public class LivingBean {
    private int programId;
    private String thumbnail;
    private int status;

    public int getProgramId() {
        return programId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getStatus() {
        return status;
    }
}
