/*
 * Gathers the five lists behind one live index: banners, video categories, hot users, activity
 * lives and program lives. Each is a plain field with its own getter and setter. LiveVideoBean
 * carries one instance as its data payload. The category and hot-user element types match those
 * held by VideoCategoryList and VideoHotUserList.
 */
package com.galsadex.android.chianFM.bean.liveVideo;

import com.galsadex.android.chianFM.bean.liveVideo.banner.BannerItemBean;
import com.galsadex.android.chianFM.bean.recommend.LivingBean;

import java.util.List;

public class LiveIndexBean {
    /**
     * All five lists are null until set. Getters return the stored reference, so changes a caller
     * makes to a returned list land in this object.
     */
    private List<BannerItemBean> bannerList;
    private List<VideoCategoryBean> videoCategoryList;
    private List<LiveVideoHotBean> videoHotUserList;
    private List<LiveEventBean> activityLiveList;
    /**
     * Its element type LivingBean comes from the recommend package, unlike the other four lists.
     */
    private List<LivingBean> programLiveList;

    public List<LiveEventBean> getActivityLiveList() {
        return activityLiveList;
    }

    public void setActivityLiveList(List<LiveEventBean> activityLiveList) {
        this.activityLiveList = activityLiveList;
    }

    public List<LivingBean> getProgramLiveList() {
        return programLiveList;
    }

    public void setProgramLiveList(List<LivingBean> programLiveList) {
        this.programLiveList = programLiveList;
    }

    public List<BannerItemBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerItemBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<VideoCategoryBean> getVideoCategoryList() {
        return videoCategoryList;
    }

    public void setVideoCategoryList(List<VideoCategoryBean> videoCategoryList) {
        this.videoCategoryList = videoCategoryList;
    }

    public List<LiveVideoHotBean> getVideoHotUserList() {
        return videoHotUserList;
    }

    public void setVideoHotUserList(List<LiveVideoHotBean> videoHotUserList) {
        this.videoHotUserList = videoHotUserList;
    }

    @Override
    public String toString() {
        // Prints four lists; programLiveList is not included.
        return "LiveIndexBean{" +
                "bannerList=" + bannerList +
                ", videoCategoryList=" + videoCategoryList +
                ", videoHotUserList=" + videoHotUserList +
                ", activityLiveList=" + activityLiveList +
                '}';
    }
}
