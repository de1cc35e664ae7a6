package com.galsadex.android.chianFM.bean.liveVideo;

/**
 * An event live on the video home page: its id and cover.
 */
public class LiveEventBean {
    private int activityId;
    private String thumb;

    public int getActivityId() {
        return activityId;
    }

    public String getThumb() {
        return thumb;
    }
}
