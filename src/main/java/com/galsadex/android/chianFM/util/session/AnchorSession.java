package com.galsadex.android.chianFM.util.session;

import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.util.follow2.UserSession;

/** The signed-in anchor's session, as the live screens see it; kept in UserSession. */
public class AnchorSession {

    private static final AnchorSession INSTANCE = new AnchorSession();

    public static AnchorSession getInstance() {
        return INSTANCE;
    }

    public UserEntity getUser(String key) {
        return UserSession.getInstance().getUser(key);
    }

    public UserEntity getBean(String key) {
        return UserSession.getInstance().getUser(key);
    }

    public int getUserId() {
        return UserSession.getInstance().getFmid();
    }

    /** Saves the user after one of its fields changed. */
    public void saveField(UserEntity user, String key, String field) {
        UserSession.getInstance().saveUserExtended(user, key, field);
    }

    /** The live has ended: the user's activity lives are dropped. */
    public void release() {
        if (UserSession.getInstance().getUser("") != null) {
            UserSession.getInstance().loadDefaultUser();
        }
    }
}
