/*
 * Carries one AlbumListData as its data field on top of BaseBean, with a getter, a setter and a
 * toString that shows only that field.
 */
package com.galsadex.android.chianFM.bean.album;

import com.galsadex.android.chianFM.bean.BaseBean;

/**
 * 专辑记录
 */
public class AlbumListDataBean extends BaseBean {
    private AlbumListData data;

    @Override
    public String toString() {
        return "AlbumListDataBean{" +
                "data=" + data +
                '}';
    }

    public AlbumListData getData() {
        return data;
    }

    public void setData(AlbumListData data) {
        this.data = data;
    }

}
