/*
 * Pairs the paging fields inherited from PageEntity with the LivingBean programs of one page,
 * returned by getContent.
 */
package com.galsadex.android.chianFM.bean.audio;

import com.galsadex.android.chianFM.bean.PageEntity;
import com.galsadex.android.chianFM.bean.recommend.LivingBean;

import java.util.List;

/**
 * One page of radio programs on air.
 */
public class LivingListData extends PageEntity {
    private List<LivingBean> content;

    public List<LivingBean> getContent() {
        return content;
    }
}
