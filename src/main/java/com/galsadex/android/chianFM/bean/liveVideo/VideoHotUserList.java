/*
 * Same shape as VideoCategoryList but for LiveVideoHotBean: one list field, set by the sole
 * constructor or by setList.
 */
package com.galsadex.android.chianFM.bean.liveVideo;

import java.util.List;

public class VideoHotUserList {
    private List<LiveVideoHotBean> list;

    public List<LiveVideoHotBean> getList() {
        return list;
    }

    public void setList(List<LiveVideoHotBean> list) {
        this.list = list;
    }

    public VideoHotUserList(List<LiveVideoHotBean> list) {
        this.list = list;
    }
}
