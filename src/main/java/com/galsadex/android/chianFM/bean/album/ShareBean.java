/*
 * Holds four strings for sharing an item: a content text, a picture address, a title and a link
 * address, each with a plain getter and setter. It implements Serializable and has only String
 * fields, so it adds nothing non-serializable to an AlbumBean that holds it. toString wraps each
 * value in single quotes, and a null field prints as null inside the quotes.
 */
package com.galsadex.android.chianFM.bean.album;

import java.io.Serializable;

public class ShareBean implements Serializable {
    private String shareContent;
    private String sharePictureURL;
    private String shareTitle;
    private String shareURL;

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getSharePictureURL() {
        return sharePictureURL;
    }

    public void setSharePictureURL(String sharePictureURL) {
        this.sharePictureURL = sharePictureURL;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    @Override
    public String toString() {
        return "ShareBean{" +
                "shareContent='" + shareContent + '\'' +
                ", sharePictureURL='" + sharePictureURL + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareURL='" + shareURL + '\'' +
                '}';
    }
}
