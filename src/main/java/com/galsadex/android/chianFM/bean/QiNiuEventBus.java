/*
 * Message object pairing an integer code with a boolean flag; the constants 7001 to 7005 give
 * names to the codes a caller can pass in.
 */
package com.galsadex.android.chianFM.bean;

public class QiNiuEventBus {
    public static final int CODE_LIVE = 7001;
    public static final int CODE_LIGHT = 7002;
    public static final int CODE_FB = 7003;
    public static final int CODE_CAMER = 7004;
    public static final int CODE_RETRY = 7005;

    private int code;
    /**
     * The constructor sets both fields at once, and the setters allow either to be changed
     * afterwards.
     */
    private boolean isOr;

    public QiNiuEventBus(int code, boolean isOr) {
        this.code = code;
        this.isOr = isOr;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isOr() {
        return isOr;
    }

    public void setOr(boolean isOr) {
        this.isOr = isOr;
    }
}
