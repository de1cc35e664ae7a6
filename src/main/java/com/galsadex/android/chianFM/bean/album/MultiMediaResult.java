/*
 * Wraps one MultiMediaBean as the data field of a BaseBean. The same MultiMediaBean type also
 * appears nested inside AlbumBean as multiMedias.
 */
package com.galsadex.android.chianFM.bean.album;

import com.galsadex.android.chianFM.bean.BaseBean;

/*
 * 节目点播列表
 */
public class MultiMediaResult extends BaseBean {
    private MultiMediaBean data;

    @Override
    public String toString() {
        return "MultiMediaResult{" +
                "data=" + data +
                '}';
    }

    public MultiMediaBean getData() {
        return data;
    }

    public void setData(MultiMediaBean data) {
        this.data = data;
    }

}
