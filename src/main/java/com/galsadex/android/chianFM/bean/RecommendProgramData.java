/*
 * Response wrapper that adds a single RecommendProgramBean payload, held in data, to the fields of
 * BaseBean.
 */
package com.galsadex.android.chianFM.bean;

public class RecommendProgramData extends BaseBean {


    private RecommendProgramBean data;

    public RecommendProgramBean getData() {
        return data;
    }

    public void setData(RecommendProgramBean data) {
        this.data = data;
    }
}
