/*
 * Holds one album or programme record as a flat set of fields, with a getter and setter for most
 * of them, and implements Serializable so an instance can be written to a Java object stream. Most
 * accessors return or store their field unchanged. The exceptions are getAnchorName and
 * getUserName, which treat their stored values as base64 and decode them through StringUtils2 on
 * each read, falling back to a lenient decode when the strict one throws. The nested ShareBean and
 * MultiMediaBean values are held by reference, not copied.
 */
package com.galsadex.android.chianFM.bean.album;

import com.galsadex.android.chianFM.util.publics.StringUtils2;

import java.io.Serializable;

public class AlbumBean implements Serializable{
    private int albumId;
    private int anchorId;
    /**
     * Stored exactly as received; only getAnchorName decodes it, and it does so on every read.
     */
    private String anchorName;
    /**
     * A String here, while authorSex further down is an int.
     */
    private String anchorSex;
    private int categoryId;
    /**
     * A long rather than an int, so values beyond the int range still fit.
     */
    private long createTime;
    private String imageUrl;
    private String introduce;
    /**
     * Reached through isSubscribe() and setSubscribe(), so bean-style accessors see the property
     * without the is prefix while the field keeps it.
     */
    private boolean isSubscribe;
    private int mediaId;
    private MultiMediaBean multiMedias;
    private String name;
    private int parentId;
    private int resTotal;
    private ShareBean share;
    private int subCount;
    private boolean isFollow;
    /**
     * An int despite the is prefix, read through getIsSeries rather than a boolean accessor.
     */
    private int isSeries;
    private int playTime;
    private String authorName;
    private int authorSex;
    private boolean isAlbum;
    private String playUrl;
    private int sourceType;
    private int type;

    private int multimediaType;
    private String albumName;
    private String albumImage;
    /**
     * Stored as received, like anchorName; getUserName decodes it on each read.
     */
    private String userName;

    @Override
    public String toString() {
        // Builds a one-line debug string from the fields albumId through type, in declaration
        // order. share and multiMedias print through their own toString. anchorName prints in its
        // stored, undecoded form because the field is read directly rather than through its
        // getter.
        return "AlbumBean{" +
                "albumId=" + albumId +
                ", anchorId=" + anchorId +
                ", anchorName='" + anchorName + '\'' +
                ", anchorSex='" + anchorSex + '\'' +
                ", categoryId=" + categoryId +
                ", createTime=" + createTime +
                ", imageUrl='" + imageUrl + '\'' +
                ", introduce='" + introduce + '\'' +
                ", isSubscribe=" + isSubscribe +
                ", mediaId=" + mediaId +
                ", multiMedias=" + multiMedias +
                ", name='" + name + '\'' +
                ", parentId=" + parentId +
                ", resTotal=" + resTotal +
                ", share=" + share +
                ", subCount=" + subCount +
                ", isFollow=" + isFollow +
                ", isSeries=" + isSeries +
                ", playTime=" + playTime +
                ", authorName='" + authorName + '\'' +
                ", authorSex=" + authorSex +
                ", isAlbum=" + isAlbum +
                ", playUrl='" + playUrl + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", type=" + type +
                '}';
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * albumName is a separate field from name; neither accessor reads or fills the other.
     */
    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    /**
     * Tries StringUtils2.base64Decode on the stored value first. If that throws any Exception, it
     * returns StringUtils2.base64DecodeLenient applied to the same value instead. An exception
     * thrown by the lenient call is not caught and reaches the caller.
     */
    public String getUserName() {
        String s;
        try {
            s = StringUtils2.base64Decode(userName);
        } catch (Exception e) {
            s = StringUtils2.base64DecodeLenient(userName);
        }
        return s;
    }

    /**
     * Stores the text as given, without encoding it. Passing getUserName's decoded result back in
     * therefore makes the next read decode text that is already decoded.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Independent of imageUrl; each getter returns only its own field.
     */
    public String getAlbumImage() {
        return albumImage;
    }

    public void setAlbumImage(String albumImage) {
        this.albumImage = albumImage;
    }

    public int getMultimediaType() {
        return multimediaType;
    }

    public void setMultimediaType(int multimediaType) {
        this.multimediaType = multimediaType;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public int getIsSeries() {
        return isSeries;
    }

    public void setIsSeries(int isSeries) {
        this.isSeries = isSeries;
    }

    /**
     * isFollow, isSubscribe and isAlbum pair with setters named setFollow, setSubscribe and
     * setAlbum, following the JavaBeans pattern for booleans.
     */
    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }

    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * Returns the instance held by this bean, so changes made through it are visible here; the
     * same holds for getMultiMedias.
     */
    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public int getSubCount() {
        return subCount;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MultiMediaBean getMultiMedias() {
        return multiMedias;
    }

    public void setMultiMedias(MultiMediaBean multiMedias) {
        this.multiMedias = multiMedias;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * Uses the same strict-then-lenient decode as getUserName, applied to anchorName. The result
     * is recomputed on every call and not cached.
     */
    public String getAnchorName() {
        String s;
        try {
            s = StringUtils2.base64Decode(anchorName);
        } catch (Exception e) {
            s = StringUtils2.base64DecodeLenient(anchorName);
        }
        return s;
    }

    /**
     * The getter decodes whatever is stored here, so the value is kept in its encoded form.
     */
    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorSex() {
        return anchorSex;
    }

    public void setAnchorSex(String anchorSex) {
        this.anchorSex = anchorSex;
    }

    /**
     * Unlike anchorName and userName, this is returned without any decoding.
     */
    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getAuthorSex() {
        return authorSex;
    }

    public void setAuthorSex(int authorSex) {
        this.authorSex = authorSex;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public boolean isAlbum() {
        return isAlbum;
    }

    public void setAlbum(boolean album) {
        isAlbum = album;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getResTotal() {
        return resTotal;
    }

    public void setResTotal(int resTotal) {
        this.resTotal = resTotal;
    }
}
