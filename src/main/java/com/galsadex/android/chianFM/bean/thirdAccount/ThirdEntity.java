package com.galsadex.android.chianFM.bean.thirdAccount;

import java.io.Serializable;

/**
 * A third-party account bound to the user: platform ("QQ", "SINA", "WECHAT") and its open id.
 */
public class ThirdEntity implements Serializable {
    private String userKey;
    private String userValue;

    public String getUserKey() {
        return userKey;
    }

    public String getUserValue() {
        return userValue;
    }
}
