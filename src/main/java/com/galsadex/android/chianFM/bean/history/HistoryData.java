/*
 * Paged history content: PageEntity paging fields plus a list of HistoryEntity items.
 */
package com.galsadex.android.chianFM.bean.history;

import com.galsadex.android.chianFM.bean.PageEntity;

import java.util.List;

public class HistoryData extends PageEntity{
    List<HistoryEntity> content;

    public List<HistoryEntity> getContent() {
        return content;
    }

    public void setContent(List<HistoryEntity> content) {
        this.content = content;
    }
}
