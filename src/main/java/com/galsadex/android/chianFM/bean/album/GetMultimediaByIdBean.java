/*
 * Wraps a single MediaBean record as the data payload of a BaseBean, with a plain getter and
 * setter.
 */
package com.galsadex.android.chianFM.bean.album;

import com.galsadex.android.chianFM.bean.BaseBean;

/**
 * 根据多媒体id获取音频一条记录
 */
public class GetMultimediaByIdBean extends BaseBean {
    private MediaBean data;

    public MediaBean getData() {
        return data;
    }

    public void setData(MediaBean data) {
        this.data = data;
    }
}
