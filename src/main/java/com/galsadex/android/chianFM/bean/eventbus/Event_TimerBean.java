package com.galsadex.android.chianFM.bean.eventbus;

/**
 * EventBus message of the column timer: 2 a countdown tick (other = ms left as Long), 1 switch now,
 * 5000 show the current column again.
 */
public class Event_TimerBean {
    private int code;
    private Object other;

    public Event_TimerBean(int code) {
        this.code = code;
    }

    public Event_TimerBean(int code, Object other) {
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
