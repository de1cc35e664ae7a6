package com.galsadex.android.chianFM.bean.audio;

import com.galsadex.android.chianFM.bean.BaseBean;
import com.galsadex.android.chianFM.bean.VideoAudioUserLiveCategoryList;

import java.util.List;

/**
 * Answer of saving an anchor's live categories: the categories now chosen.
 */
public class AudioLiveCategoryFlagPostResult extends BaseBean {
    private List<VideoAudioUserLiveCategoryList> data;

    public List<VideoAudioUserLiveCategoryList> getData() {
        return data;
    }
}
