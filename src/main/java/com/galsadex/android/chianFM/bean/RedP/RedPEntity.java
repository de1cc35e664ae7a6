package com.galsadex.android.chianFM.bean.RedP;

import java.util.List;

/**
 * A red envelope after a grab: number of parts, total coins, everyone who got a part, and the caller's part.
 */
public class RedPEntity {
    private int count;
    private int money;
    private List<RedPUserEntity> allUser;
    private RedPUserEntity self;

    public int getCount() {
        return count;
    }

    public int getMoney() {
        return money;
    }

    public List<RedPUserEntity> getAllUser() {
        return allUser;
    }

    public RedPUserEntity getSelf() {
        return self;
    }
}
