/*
 * An event object holding an int code and an optional payload. The payload is set only through a
 * constructor, while the code can also be changed later with setCode. The no-argument constructor
 * leaves code at 0 and other null.
 */
package com.galsadex.android.chianFM.bean.eventbus;

/**
 * EventBus message: an int code and an optional payload.
 */
public class CodeBean {
    private int code;
    private Object other;

    public CodeBean() {
    }

    public CodeBean(int code) {
        this.code = code;
    }

    public CodeBean(int code, Object other) {
        this.code = code;
        this.other = other;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getOther() {
        return other;
    }
}
