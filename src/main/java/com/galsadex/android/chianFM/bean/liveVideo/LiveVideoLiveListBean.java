/*
 * Holds a list of NewestLiveListEntity with no BaseBean parent. The list is null until set and is
 * stored by reference.
 */
package com.galsadex.android.chianFM.bean.liveVideo;

import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;

import java.util.List;

public class LiveVideoLiveListBean {
    private List<NewestLiveListEntity> list;

    public List<NewestLiveListEntity> getList() {
        return list;
    }

    public void setList(List<NewestLiveListEntity> list) {
        this.list = list;
    }
}
