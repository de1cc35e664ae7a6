/*
 * BaseBean subclass holding one list of BannerEntity items in configInfo.
 */
package com.galsadex.android.chianFM.bean;

import java.util.List;

public class TotalConfigListBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private List<BannerEntity> configInfo;

    /**
     * The accessors are named getList and setList rather than after configInfo, and they read and
     * write that field directly.
     */
    public List<BannerEntity> getList() {
        return configInfo;
    }

    public void setList(List<BannerEntity> configInfo) {
        this.configInfo = configInfo;
    }

}
