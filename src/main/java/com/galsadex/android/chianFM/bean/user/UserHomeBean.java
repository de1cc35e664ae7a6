/*
 * Nests the user two levels deep. getData returns the inner Data object and its getUser returns
 * the UserEntity, so callers go through both and must handle either being null.
 */
package com.galsadex.android.chianFM.bean.user;

import com.galsadex.android.chianFM.bean.BaseBean;
import com.galsadex.android.chianFM.bean.UserEntity;

/**
 * Response of user/getUserInfo: data holds the user.
 */
public class UserHomeBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private UserEntity user;

        public UserEntity getUser() {
            return user;
        }
    }
}
