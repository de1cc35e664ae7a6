package com.galsadex.android.chianFM.bean.album;

import com.galsadex.android.chianFM.bean.PageEntity;

import java.util.List;

/**
 * One page of an album's media.
 */
public class MultiMediaBean extends PageEntity {
    private List<MediaBean> content;

    public List<MediaBean> getContent() {
        return content;
    }
}
