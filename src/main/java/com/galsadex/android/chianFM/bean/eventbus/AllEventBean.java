package com.galsadex.android.chianFM.bean.eventbus;

/**
 * EventBus message for screen-wide events: an int code and an optional payload.
 */
public class AllEventBean {
    private int code;
    private Object other;

    public AllEventBean(int code) {
        this.code = code;
    }

    public AllEventBean(int code, Object other) {
        this.code = code;
        this.other = other;
    }

    public int getCode() {
        return code;
    }

    public Object getOther() {
        return other;
    }
}
