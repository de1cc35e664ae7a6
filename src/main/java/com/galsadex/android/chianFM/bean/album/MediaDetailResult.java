/*
 * Carries a MediaDetailData as its data field on top of BaseBean. toString prints only that
 * payload, through MediaDetailData's string form, and the field is null until set.
 */
package com.galsadex.android.chianFM.bean.album;

import com.galsadex.android.chianFM.bean.BaseBean;

/**
 * 节目详情实体类
 */
public class MediaDetailResult extends BaseBean {

    private MediaDetailData data;

    @Override
    public String toString() {
        return "MediaDetailResult{" +
                "data=" + data +
                '}';
    }

    public MediaDetailData getData() {
        return data;
    }

    public void setData(MediaDetailData data) {
        this.data = data;
    }
}
