/*
 * History response: BaseBean plus one HistoryData payload.
 */
package com.galsadex.android.chianFM.bean.history;

import com.galsadex.android.chianFM.bean.BaseBean;

public class HistoryBean extends BaseBean {
    HistoryData data;

    public HistoryData getData() {
        return data;
    }

    public void setData(HistoryData data) {
        this.data = data;
    }
}
