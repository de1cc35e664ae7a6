/*
 * Holds what a share action sends: title and message as text, avatar as the image address and url
 * as the link. There are no setters, so the values cannot be changed once built.
 */
package com.galsadex.android.chianFM.bean.share;

/**
 * Share content: title, message, image and link.
 */
public class ShareEntity {
    private String title;
    private String message;
    private String avatar;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUrl() {
        return url;
    }
}
