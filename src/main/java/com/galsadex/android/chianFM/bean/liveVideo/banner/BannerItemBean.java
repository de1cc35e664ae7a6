package com.galsadex.android.chianFM.bean.liveVideo.banner;

import java.io.Serializable;

/**
 * One banner: its image, what a tap opens ("1" link, "2" live, ...) and the link or target id.
 */
public class BannerItemBean implements Serializable {
    private String bannerImage;
    private String target;
    private String url;

    public String getBannerImage() {
        return bannerImage;
    }

    public String getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }
}
