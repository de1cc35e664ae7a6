/*
 * Holds one RecommendContentBean as its data payload next to the BaseBean fields, and prints it in
 * toString.
 */
package com.galsadex.android.chianFM.bean.latestbean;

import com.galsadex.android.chianFM.bean.BaseBean;

public class RecommendListBean extends BaseBean {

    private RecommendContentBean data;

    public RecommendContentBean getData() {
        return data;
    }

    public void setData(RecommendContentBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Relies on RecommendContentBean's own toString, and prints data=null when the payload is
        // unset.
        return "RecommendListBean{" +
                "data=" + data +
                '}';
    }
}
