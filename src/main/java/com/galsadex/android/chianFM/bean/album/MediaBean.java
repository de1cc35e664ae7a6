/*
 * Carries one audio or video item of an album, either parsed from a response or built by the
 * public constructor, and can be passed as a Parcelable or as a Serializable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two must
 * change together. Only playUrl can be changed after construction.
 */
package com.galsadex.android.chianFM.bean.album;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One audio or video of an album; playTime is in seconds, sourceType 0/1 tells the player kind.
 */
public class MediaBean implements Parcelable, Serializable {
    private int multiMediaId;
    private int albumId;
    private String name;
    private String imageUrl;
    private String introduce;
    private String playUrl;
    private int playTime;
    private int resTotal;
    private int sourceType;
    private String anchorName;
    private String anchorSex;

    /**
     * Rebuilds instances from a Parcel by handing it to the protected constructor.
     */
    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel in) {
            return new MediaBean(in);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };

    /**
     * A single video given as an album entry: its id is the media id.
     */
    public MediaBean(int multiMediaId, String imageUrl, String introduce, String name, String playUrl, int resTotal, int sourceType) {
        // Fields not set here (albumId, playTime, anchorName, anchorSex) stay 0 or null.
        // MediaDetailData.getSongList therefore turns such an object into an entry with zero
        // duration and no anchor.
        this.multiMediaId = multiMediaId;
        this.imageUrl = imageUrl;
        this.introduce = introduce;
        this.name = name;
        this.playUrl = playUrl;
        this.resTotal = resTotal;
        this.sourceType = sourceType;
    }

    protected MediaBean(Parcel in) {
        // The read order mirrors writeToParcel field for field. Adding, dropping or reordering a
        // field on one side only shifts every later value into the wrong field.
        multiMediaId = in.readInt();
        albumId = in.readInt();
        name = in.readString();
        imageUrl = in.readString();
        introduce = in.readString();
        playUrl = in.readString();
        playTime = in.readInt();
        resTotal = in.readInt();
        sourceType = in.readInt();
        anchorName = in.readString();
        anchorSex = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(multiMediaId);
        dest.writeInt(albumId);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(introduce);
        dest.writeString(playUrl);
        dest.writeInt(playTime);
        dest.writeInt(resTotal);
        dest.writeInt(sourceType);
        dest.writeString(anchorName);
        dest.writeString(anchorSex);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    public int getMultiMediaId() {
        return multiMediaId;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getPlayTime() {
        return playTime;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorSex() {
        return anchorSex;
    }
}
