package com.galsadex.android.chianFM.bean.user;

import com.galsadex.android.chianFM.bean.BaseBean;

/**
 * Anchor verification state: isChecked 0 pending, 1 passed, 2 refused (with reason), 3 never applied.
 */
public class AuthenticationInfoResult extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int isChecked;
        private String reason;

        public int getIsChecked() {
            return isChecked;
        }

        public String getReason() {
            return reason;
        }
    }
}
