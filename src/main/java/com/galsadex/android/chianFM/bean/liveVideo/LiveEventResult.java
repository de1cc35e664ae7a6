/*
 * Wraps one LiveEventData as the data payload of a BaseBean response, and prints it through that
 * object's toString.
 */
package com.galsadex.android.chianFM.bean.liveVideo;

import com.galsadex.android.chianFM.bean.BaseBean;

public class LiveEventResult extends BaseBean{


    /**
     * Stays null until setData is called.
     */
    private LiveEventData data;

    @Override
    public String toString() {
        return "LiveEventResult{" +
                "data=" + data +
                '}';
    }

    public LiveEventData getData() {
        return data;
    }

    public void setData(LiveEventData data) {
        this.data = data;
    }


}
