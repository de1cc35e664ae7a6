package com.galsadex.android.chianFM.bean.liveVideo;

/**
 * A popular video anchor: id, name and avatar.
 */
public class LiveVideoHotBean {
    private int userId;
    private String name;
    private String avatar;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
