package com.galsadex.android.chianFM.bean.recommend;

/**
 * A home banner: its image, what a tap opens (1 link, 2 live, 3 audio album, 4 audio, 5 video) and
 * the link or the Base64 JSON of the target.
 */
public class BannerBean {
    private String bannerImage;
    private int target;
    private String url;

    public String getBannerImage() {
        return bannerImage;
    }

    public int getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }
}
