package com.galsadex.android.chianFM.bean;

import java.util.List;

/**
 * Response carrying a list of users.
 */
public class UserListBean extends BaseBean {
    private List<UserEntity> data;

    public List<UserEntity> getData() {
        return data;
    }
}
