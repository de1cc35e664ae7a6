/*
 * Holds one response of the audio-live home page as plain lists, each section typed by a nested
 * bean. The top-level class and the live beans have no setters. Any field never assigned keeps its
 * default: null for lists and strings, 0 for ints. Callers reading these getters must therefore
 * expect null lists and zero ids.
 */
package com.galsadex.android.chianFM.modules.bean;

import com.galsadex.android.chianFM.bean.liveVideo.VideoCategoryBean;
import com.galsadex.android.chianFM.bean.liveVideo.banner.BannerItemBean;

import java.util.List;

/**
 * The audio-live home page: banners, categories, recommended lives, hot lives and lives per category.
 */
public class AudioIndexData {
    private List<BannerItemBean> bannerList;
    private List<VideoCategoryBean> audioCategoryList;
    private List<AudioRecommendListBean> audioRecommendList;
    /**
     * Hot lives reuse the section entry type, so a hot live and an item inside a section carry the
     * same four fields.
     */
    private List<AudioCategoryRecommendListBean.RecommendInfoListBean> hotLiveList;
    private List<AudioCategoryRecommendListBean> audioCategoryRecommendList;

    /**
     * Returns the stored list itself, or null when it was never assigned.
     */
    public List<BannerItemBean> getBannerList() {
        return bannerList;
    }

    public List<VideoCategoryBean> getAudioCategoryList() {
        return audioCategoryList;
    }

    public List<AudioRecommendListBean> getAudioRecommendList() {
        return audioRecommendList;
    }

    public List<AudioCategoryRecommendListBean.RecommendInfoListBean> getHotLiveList() {
        return hotLiveList;
    }

    public List<AudioCategoryRecommendListBean> getAudioCategoryRecommendList() {
        return audioCategoryRecommendList;
    }

    /**
     * A titled section of lives.
     */
    public static class AudioCategoryRecommendListBean {
        /**
         * Unlike the other beans, a section has setters, so it can be built or changed in code.
         */
        private String categoryName;
        private List<RecommendInfoListBean> recommendInfoList;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<RecommendInfoListBean> getRecommendInfoList() {
            return recommendInfoList;
        }

        public void setRecommendInfoList(List<RecommendInfoListBean> recommendInfoList) {
            this.recommendInfoList = recommendInfoList;
        }

        /**
         * One live of a section; liveStatus 1 = on air.
         */
        public static class RecommendInfoListBean {
            private int liveId;
            private String title;
            private String image;
            /**
             * Stays 0 when absent, which by the class comment's convention does not count as on
             * air.
             */
            private int liveStatus;

            public int getLiveId() {
                return liveId;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public int getLiveStatus() {
                return liveStatus;
            }
        }
    }

    /**
     * A recommended live with its anchor and categories; liveStatus 1 = on air.
     */
    public static class AudioRecommendListBean {
        private int liveId;
        private String title;
        private String userName;
        private String image;
        private int liveStatus;
        /**
         * May be null, in which case the live shows no category names.
         */
        private List<AudioChildrenCategoryListBeanX> audioChildrenCategoryList;

        public int getLiveId() {
            return liveId;
        }

        public String getTitle() {
            return title;
        }

        public String getUserName() {
            return userName;
        }

        public String getImage() {
            return image;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public List<AudioChildrenCategoryListBeanX> getAudioChildrenCategoryList() {
            return audioChildrenCategoryList;
        }

        /**
         * Carries only a name for each category attached to a recommended live.
         */
        public static class AudioChildrenCategoryListBeanX {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
