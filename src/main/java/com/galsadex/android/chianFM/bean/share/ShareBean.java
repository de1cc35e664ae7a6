package com.galsadex.android.chianFM.bean.share;

import com.galsadex.android.chianFM.bean.BaseBean;

/**
 * Response of live/share: what to share for a live.
 */
public class ShareBean extends BaseBean {
    private ShareEntity data;

    public ShareEntity getData() {
        return data;
    }
}
