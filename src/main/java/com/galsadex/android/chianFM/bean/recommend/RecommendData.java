/*
 * Holds the parsed home page payload, one field per section. Each section is returned by its
 * getter exactly as stored.
 */
package com.galsadex.android.chianFM.bean.recommend;

import com.galsadex.android.chianFM.bean.album.AlbumBean;

import java.util.List;

/**
 * The home page: banners, the server's guess of the city, categories, hot albums and radio on air.
 */
public class RecommendData {
    private List<BannerBean> bannerList;
    /**
     * The city is kept as two separate values, a numeric code and a display name, and both come
     * from the same response.
     */
    private int cityCode;
    private String cityName;
    private List<CategoryBean> categoryList;
    private List<AlbumBean> hotAlbumList;
    private List<LivingBean> programLiveList;

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public List<CategoryBean> getCategoryList() {
        return categoryList;
    }

    public List<AlbumBean> getHotAlbumList() {
        return hotAlbumList;
    }

    public List<LivingBean> getProgramLiveList() {
        return programLiveList;
    }
}
