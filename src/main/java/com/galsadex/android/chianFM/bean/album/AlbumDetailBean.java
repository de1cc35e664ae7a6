/*
 * Wraps one AlbumBean as the data payload of a BaseBean; toString prints only that payload,
 * through AlbumBean's own toString.
 */
package com.galsadex.android.chianFM.bean.album;

import com.galsadex.android.chianFM.bean.BaseBean;

/**
 * 专辑详情bean
 */
public class AlbumDetailBean extends BaseBean {
    @Override
    public String toString() {
        return "AlbumDetailBean{" +
                "data=" + data +
                '}';
    }

    private AlbumBean data;

    public AlbumBean getData() {
        return data;
    }

    public void setData(AlbumBean data) {
        this.data = data;
    }
}
