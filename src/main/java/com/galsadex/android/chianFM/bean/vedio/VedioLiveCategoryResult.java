/*
 * Models a video categories response in three levels: data wraps a content list of parent
 * categories, each carrying a name and its child tags. Each tag's selected flag is the only field
 * with a setter, so a selection grid can keep its marks on the parsed objects themselves.
 */
package com.galsadex.android.chianFM.bean.vedio;

import com.galsadex.android.chianFM.bean.BaseBean;

import java.util.List;

/**
 * Video live categories: parent categories, each with its child tags.
 */
public class VedioLiveCategoryResult extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private String name;
            private List<VideoChildrenCategoryListBean> videoChildrenCategoryList;

            public String getName() {
                return name;
            }

            public List<VideoChildrenCategoryListBean> getVideoChildrenCategoryList() {
                return videoChildrenCategoryList;
            }

            /**
             * A child tag; selected is the grid's own state, not sent by the server.
             */
            public static class VideoChildrenCategoryListBean {
                /**
                 * Numeric id of the child category, while name is the text shown on the tag.
                 */
                private int childrenCategory;
                private String name;
                private boolean selected;

                public int getChildrenCategory() {
                    return childrenCategory;
                }

                public String getName() {
                    return name;
                }

                public boolean isSelected() {
                    return selected;
                }

                /**
                 * Changes only this object in memory. Tags parsed from a later response start
                 * unmarked again, so any selection must be reapplied after reloading.
                 */
                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }
    }
}
