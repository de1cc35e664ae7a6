package com.galsadex.android.chianFM.bean;

import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;

import java.util.List;

/**
 * Response of config/getGiftList: the gifts on sale.
 */
public class GiftBean extends BaseBean {
    private List<GiftInfoBean> data;

    public List<GiftInfoBean> getData() {
        return data;
    }
}
