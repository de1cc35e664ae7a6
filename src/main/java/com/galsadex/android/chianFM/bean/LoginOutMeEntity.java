/*
 * Nests everything under a single response field. Reads go through getResponse first, and either
 * level stays null unless filled.
 */
package com.galsadex.android.chianFM.bean;

import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;

/**
 * Answer of live/loginLive: the live set and its anchor.
 */
public class LoginOutMeEntity {
    private Response response;

    public Response getResponse() {
        return response;
    }

    /**
     * Static, so it can be created without an outer instance.
     */
    public static class Response {
        private NewestLiveListEntity liveSet;
        private UserEntity anchorSet;

        public NewestLiveListEntity getLiveSet() {
            return liveSet;
        }

        public UserEntity getAnchorSet() {
            return anchorSet;
        }
    }
}
