package com.galsadex.android.chianFM.bean.Live;

import com.galsadex.android.chianFM.bean.BaseBean;

/**
 * Answer of a cover upload: data is the URL of the stored image.
 */
public class LiveAudioUploadBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
