package com.galsadex.android.chianFM.bean.liveVideo;

/**
 * A live category tile: id, name, icon and type (1 audio, 2 video).
 */
public class VideoCategoryBean {
    private int categoryId;
    private String name;
    private String image;
    private int type;

    public int getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }
}
