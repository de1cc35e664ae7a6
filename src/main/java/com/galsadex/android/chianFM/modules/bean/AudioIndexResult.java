/*
 * Response wrapper that extends BaseBean with a single AudioIndexData payload, exposed through a
 * getter and setter and included in toString.
 */
package com.galsadex.android.chianFM.modules.bean;

import com.galsadex.android.chianFM.bean.BaseBean;

public class AudioIndexResult extends BaseBean {

    private AudioIndexData data;

    @Override
    public String toString() {
        return "AudioIndexResult{" +
                "data=" + data +
                '}';
    }

    public AudioIndexData getData() {
        return data;
    }

    public void setData(AudioIndexData data) {
        this.data = data;
    }
}
