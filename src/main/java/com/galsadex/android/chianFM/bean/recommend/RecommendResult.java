/*
 * Adds the RecommendData payload, read by getData, to what BaseBean holds.
 */
package com.galsadex.android.chianFM.bean.recommend;

import com.galsadex.android.chianFM.bean.BaseBean;

/**
 * Response of index/recommendData.
 */
public class RecommendResult extends BaseBean {
    private RecommendData data;

    public RecommendData getData() {
        return data;
    }
}
