package com.galsadex.android.chianFM.bean.danmu;

/**
 * One danmaku line: the sender's avatar and "name:message".
 */
public class DanmuBean {
    public String avatar;
    public String content;

    public DanmuBean(String avatar, String content) {
        this.avatar = avatar;
        this.content = content;
    }
}
