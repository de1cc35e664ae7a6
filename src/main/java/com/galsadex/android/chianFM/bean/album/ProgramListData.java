/*
 * Pairs the paging fields inherited from PageEntity with the ProgramEntity items of one page,
 * returned by getContent.
 */
package com.galsadex.android.chianFM.bean.album;

import com.galsadex.android.chianFM.bean.PageEntity;
import com.galsadex.android.chianFM.bean.ProgramEntity;

import java.util.List;

/**
 * One page of programs.
 */
public class ProgramListData extends PageEntity {
    private List<ProgramEntity> content;

    public List<ProgramEntity> getContent() {
        return content;
    }
}
