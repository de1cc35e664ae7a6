/*
 * Describes one track for the player and can be passed through a Parcel. It is created empty and
 * filled by setters, as MediaDetailData.getSongList does from each MediaBean. The Parcel
 * constructor reads the fields in the order writeToParcel writes them, so the two must be changed
 * together.
 */
package com.galsadex.android.chianFM.bean.audio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One playable audio: id (media or album id), name, stream url, cover, intro, anchor, duration in ms.
 */
public class Audio implements Parcelable {
    private int id;
    private String name;
    private String playUrl;
    private String iconUrl;
    private String introduce;
    private String anchorName;
    private String anchorSex;
    /**
     * Written and read with writeLong and readLong, so changing its type means changing both
     * Parcel methods.
     */
    private long duration;

    /**
     * Used by Android to rebuild an Audio from a Parcel and to create arrays of them.
     */
    public static final Creator<Audio> CREATOR = new Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel in) {
            return new Audio(in);
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };

    /**
     * Leaves every field at its default of 0 or null until the setters run.
     */
    public Audio() {
    }

    protected Audio(Parcel in) {
        // Mirrors writeToParcel: the int id, then six strings, then the long duration. Any
        // mismatch in order or type misreads every later field.
        id = in.readInt();
        name = in.readString();
        playUrl = in.readString();
        iconUrl = in.readString();
        introduce = in.readString();
        anchorName = in.readString();
        anchorSex = in.readString();
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(playUrl);
        dest.writeString(iconUrl);
        dest.writeString(introduce);
        dest.writeString(anchorName);
        dest.writeString(anchorSex);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorSex() {
        return anchorSex;
    }

    public void setAnchorSex(String anchorSex) {
        this.anchorSex = anchorSex;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
