/*
 * Callbacks a view implements to receive loaded live-event data with a total, or an error.
 */
package com.galsadex.android.chianFM.modules.event.view;

import com.galsadex.android.chianFM.bean.liveVideo.LiveEventData;

public interface IPullEventView {
    void loadDataSuccess(LiveEventData data, long total);
    void loadDataFailed(String errorMsg);
}
