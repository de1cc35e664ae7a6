package com.galsadex.android.chianFM.bean.eventbus;

/**
 * EventBus message asking the main screen to sign out; the code tells why (-5002: signed in elsewhere).
 */
public class LogoutBean {
    private int code;

    public LogoutBean(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
