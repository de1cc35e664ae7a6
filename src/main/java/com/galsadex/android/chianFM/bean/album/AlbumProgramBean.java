/*
 * Wraps a single AlbumProgramEntity as the data payload of a BaseBean, read and written through
 * plain accessors.
 */
package com.galsadex.android.chianFM.bean.album;

import com.galsadex.android.chianFM.bean.BaseBean;

public class AlbumProgramBean extends BaseBean {
    private AlbumProgramEntity data;

    public AlbumProgramEntity getData() {
        return data;
    }

    public void setData(AlbumProgramEntity data) {
        this.data = data;
    }
}
