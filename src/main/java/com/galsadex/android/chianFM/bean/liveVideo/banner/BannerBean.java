package com.galsadex.android.chianFM.bean.liveVideo.banner;

import java.util.List;

/**
 * The banner row of a live home page, holding its items.
 */
public class BannerBean {
    private List<BannerItemBean> list;

    public BannerBean(List<BannerItemBean> list) {
        this.list = list;
    }

    public List<BannerItemBean> getList() {
        return list;
    }
}
