package com.galsadex.android.chianFM.bean;

/**
 * Common head of an API response: result code, message and the server's clock in ms.
 */
public class BaseBean {
    private int code;
    private String msg;
    private long serverTime;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getServerTime() {
        return serverTime;
    }
}
