package com.galsadex.android.chianFM.bean;

/**
 * Response carrying a user's details.
 */
public class UserDetailBean extends BaseBean {
    private UserEntity user;

    public UserEntity getUser() {
        return user;
    }
}
