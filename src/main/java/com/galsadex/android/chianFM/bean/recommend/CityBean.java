package com.galsadex.android.chianFM.bean.recommend;

import com.galsadex.android.chianFM.bean.BaseBean;

import java.util.List;

/**
 * Response carrying a list of cities.
 */
public class CityBean extends BaseBean {
    private List<City> data;

    public List<City> getData() {
        return data;
    }
}
