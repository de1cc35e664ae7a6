package com.galsadex.android.chianFM.bean.liveVideo.classify;

import com.galsadex.android.chianFM.bean.BaseBean;

import java.util.List;

/**
 * Child categories of a live category, shown as the left-hand title list.
 */
public class LiveVideoClassifyBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int childrenCategory;
        private String name;

        public int getChildrenCategory() {
            return childrenCategory;
        }

        public String getName() {
            return name;
        }
    }
}
