/*
 * Callback through which loading reports the event data with a replay time, or an error text.
 */
package com.galsadex.android.chianFM.modules.event.presenter;

import com.galsadex.android.chianFM.bean.liveVideo.LiveEventData;

public interface IPullEventListener {
    void loadDataSuccess(LiveEventData response, long replayTime);

    void loadDataFailed(String error);
}
