/*
 * Holds a list of VideoCategoryBean. Its only constructor takes that list, so there is no way to
 * create one without arguments.
 */
package com.galsadex.android.chianFM.bean.liveVideo;

import java.util.List;

public class VideoCategoryList {
    private List<VideoCategoryBean> list;

    public List<VideoCategoryBean> getList() {
        return list;
    }

    public void setList(List<VideoCategoryBean> list) {
        this.list = list;
    }

    public VideoCategoryList(List<VideoCategoryBean> list) {
        this.list = list;
    }
}
