package com.galsadex.android.chianFM.bean.Live;

import com.galsadex.android.chianFM.bean.UserEntity;

/**
 * Data of a started program live: the program's room details and its anchor.
 */
public class StartDianTaiLiveDetailBean {
    private StartDianTaiLiveDetailDataBean programList;
    private UserEntity user;

    public StartDianTaiLiveDetailDataBean getProgramList() {
        return programList;
    }

    public UserEntity getUser() {
        return user;
    }
}
