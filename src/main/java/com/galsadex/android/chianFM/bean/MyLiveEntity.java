package com.galsadex.android.chianFM.bean;

import com.galsadex.android.chianFM.bean.Live.StopLiveEntity;

/**
 * Answer of live/stopLive: the stopped live's summary.
 */
public class MyLiveEntity {
    private StopLiveEntity response;

    public StopLiveEntity getResponse() {
        return response;
    }
}
