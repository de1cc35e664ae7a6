package com.galsadex.android.chianFM.bean;

/**
 * Response of config/getConfig: the result code sits inside data next to the config entries.
 */
public class TotalConfigBean extends BaseBean {
    private TotalConfigListBean data;

    public TotalConfigListBean getData() {
        return data;
    }
}
