/*
 * Carries a list of CategoryBean on top of BaseBean, exposed through getData and setData.
 */
package com.galsadex.android.chianFM.bean.latestbean;

import com.galsadex.android.chianFM.bean.BaseBean;

import java.util.List;

public class CategoryListBean extends BaseBean {
    /**
     * Read and written only through getData and setData, so the accessor name data differs from
     * this field name.
     */
    private List<CategoryBean> videoCategoryList;

    public List<CategoryBean> getData() {
        return videoCategoryList;
    }

    public void setData(List<CategoryBean> data) {
        this.videoCategoryList = data;
    }

    @Override
    public String toString() {
        return "CategoryListBean{" +
                "data=" + videoCategoryList +
                '}';
    }
}
