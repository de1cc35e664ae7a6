/*
 * Holds a list of CategoryItemBean. Unlike the latestbean class of the same name, it has no
 * BaseBean parent.
 */
package com.galsadex.android.chianFM.bean.liveAduio;

import java.util.List;

public class CategoryListBean {

    private List<CategoryItemBean> list;

    @Override
    public String toString() {
        return "AudioListBean{" +
                "list=" + list +
                '}';
    }

    public List<CategoryItemBean> getList() {
        return list;
    }

    public void setList(List<CategoryItemBean> list) {
        this.list = list;
    }


}
