package com.galsadex.android.chianFM.bean;

/**
 * Response carrying one user.
 */
public class UserBean extends BaseBean {
    private UserEntity data;

    public UserEntity getData() {
        return data;
    }
}
