/*
 * Holds one record of station, anchor, program, time, chatroom, video, recording and live stream
 * values with counters and flags, and moves it between Android components as a Parcelable.
 * writeToParcel writes 24 values in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two lists must change together. Everything
 * else is plain getters and setters with no validation.
 */
package com.galsadex.android.chianFM.bean.radio;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsadex.android.chianFM.util.publics.StringUtils2;

public class RadioEntity implements Parcelable {

    /**
     * active is a short; because the parcel constructor never assigns it, an instance rebuilt from
     * a Parcel has active 0 whatever the sender held.
     */
    private short active;

    /**
     * This is the only constructor declared, so Java adds no no-arg one, and instances come from
     * CREATOR or from package or subclass code calling it directly. Parcel values carry no names,
     * so each read takes the next slot. The reads must match writeToParcel in count, type and
     * order, or every later field shifts; for example, reading name before fmid would consume the
     * fmid int slot as string data.
     */
    protected RadioEntity(Parcel in) {
        fmid = in.readInt();
        name = in.readString();
        anchorName = in.readString();
        anchorId = in.readInt();
        programName = in.readString();
        programId = in.readInt();
        playDateTime = in.readString();
        endDateTime = in.readString();
        chatroomAddr = in.readString();
        videoAddr = in.readString();
        recordAddr = in.readString();
        // Each of the three live URL fields is a single String that is copied through the parcel
        // as is, including null.
        rtmpLiveUrls = in.readString();
        hlsLiveUrls = in.readString();
        flvLiveUrls = in.readString();
        LiveType = in.readInt();
        // serverTime and createTime are longs and so use readLong; readInt here would take only
        // part of the slot and misalign everything that follows.
        serverTime = in.readLong();
        createTime = in.readLong();
        playTime = in.readString();
        endTime = in.readString();
        dayNum = in.readInt();
        thumbnail = in.readString();
        audienceTotalNum = in.readInt();
        isRecommend=in.readInt();
        orderId = in.readInt();
    }
    public String getAnchorName() {
        return anchorName;
    }

    /**
     * Stores the name as given, the form getAnchorName returns and the Parcel constructor reads.
     */
    public void setAnchorName(String anchor) {
        this.anchorName = anchor;
    }

    public String getPlayDateTime() {
        return playDateTime;
    }

    public void setPlayDateTime(String playDateTime) {
        this.playDateTime = playDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }



    /**
     * The fields below follow the parcel order used by the constructor and writeToParcel, except
     * for type. A new field needs an entry in both places to survive a Parcel round trip.
     */
    private int fmid;
    private String name;
    private String anchorName;
    private int anchorId;
    private String programName;
    private int programId;
    private String playDateTime;
    private String endDateTime;
    private String chatroomAddr;
    private String videoAddr;
    private String recordAddr;//录制地址
    private String rtmpLiveUrls;//rtmpurl
    private String hlsLiveUrls;//hls地址
    private String flvLiveUrls;//flv地址
    /**
     * type is a short kept separate from the int LiveType; like active, it comes back as 0 after a
     * Parcel round trip, so a receiver sees 0 unless it sets the value itself.
     */
    private short type;
    private int LiveType;
    private long serverTime;
    private long createTime;
    private String playTime;
    private String endTime;
    private int dayNum;
    private String thumbnail;
    private int audienceTotalNum;
    private int isRecommend;
    private int orderId;

    public int getFmid() {
        return fmid;
    }

    public void setFmid(int fmid) {
        this.fmid = fmid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }


    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public String getChatroomAddr() {
        return chatroomAddr;
    }

    public void setChatroomAddr(String chatroomAddr) {
        this.chatroomAddr = chatroomAddr;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public String getVideoAddr() {
        return videoAddr;
    }

    public void setVideoAddr(String videoAddr) {
        this.videoAddr = videoAddr;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public int getAudienceTotalNum() {
        return audienceTotalNum;
    }

    public void setAudienceTotalNum(int audienceTotalNum) {
        this.audienceTotalNum = audienceTotalNum;
    }


    public short getActive() {
        return active;
    }

    public void setActive(short active) {
        this.active = active;
    }


    public int getLiveType() {
        return LiveType;
    }

    public void setLiveType(int liveType) {
        // The field name LiveType starts with a capital, so the parameter liveType does not shadow
        // it and the assignment needs no this.
        LiveType = liveType;
    }

    public String getRtmpLiveUrls() {
        return rtmpLiveUrls;
    }

    public void setRtmpLiveUrls(String rtmpLiveUrls) {
        this.rtmpLiveUrls = rtmpLiveUrls;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDayNum() {
        return dayNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getRecordAddr() {
        return recordAddr;
    }

    public void setRecordAddr(String recordAddr) {
        this.recordAddr = recordAddr;
    }

    public String getHlsLiveUrls() {
        return hlsLiveUrls;
    }

    public void setHlsLiveUrls(String hlsLiveUrls) {
        this.hlsLiveUrls = hlsLiveUrls;
    }

    public String getFlvLiveUrls() {
        return flvLiveUrls;
    }

    public void setFlvLiveUrls(String flvLiveUrls) {
        this.flvLiveUrls = flvLiveUrls;
    }

    /**
     * Includes active and type, which the parcel does not carry, and prints anchorName as
     * stored.
     */
    @Override
    public String toString() {
        return "RadioEntity{" +
                "active=" + active +
                ", fmid=" + fmid +
                ", name='" + name + '\'' +
                ", anchorName='" + anchorName + '\'' +
                ", anchorId=" + anchorId +
                ", programName='" + programName + '\'' +
                ", programId=" + programId +
                ", playDateTime='" + playDateTime + '\'' +
                ", endDateTime='" + endDateTime + '\'' +
                ", chatroomAddr='" + chatroomAddr + '\'' +
                ", videoAddr='" + videoAddr + '\'' +
                ", recordAddr='" + recordAddr + '\'' +
                ", rtmpLiveUrls='" + rtmpLiveUrls + '\'' +
                ", hlsLiveUrls='" + hlsLiveUrls + '\'' +
                ", flvLiveUrls='" + flvLiveUrls + '\'' +
                ", type=" + type +
                ", LiveType=" + LiveType +
                ", serverTime=" + serverTime +
                ", createTime=" + createTime +
                ", playTime='" + playTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", dayNum=" + dayNum +
                ", thumbnail='" + thumbnail + '\'' +
                ", audienceTotalNum=" + audienceTotalNum +
                ", isRecommend=" + isRecommend +
                ", orderId=" + orderId +
                '}';
    }

    /**
     * Parcelable requires a public static field named CREATOR, which Android finds by that name
     * when unparceling; createFromParcel hands the Parcel straight to the protected constructor.
     */
    public static final Creator<RadioEntity> CREATOR = new Creator<RadioEntity>() {
        @Override
        public RadioEntity createFromParcel(Parcel in) {
            return new RadioEntity(in);
        }

        @Override
        public RadioEntity[] newArray(int size) {
            // Returns an array of the given size whose slots all start null.
            return new RadioEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fmid);
        dest.writeString(name);
        dest.writeString(anchorName);
        dest.writeInt(anchorId);
        dest.writeString(programName);
        dest.writeInt(programId);
        dest.writeString(playDateTime);
        dest.writeString(endDateTime);
        dest.writeString(chatroomAddr);
        dest.writeString(videoAddr);
        dest.writeString(recordAddr);
        dest.writeString(rtmpLiveUrls);
        dest.writeString(hlsLiveUrls);
        dest.writeString(flvLiveUrls);
        dest.writeInt(LiveType);
        dest.writeLong(serverTime);
        dest.writeLong(createTime);
        dest.writeString(playTime);
        dest.writeString(endTime);
        dest.writeInt(dayNum);
        dest.writeString(thumbnail);
        dest.writeInt(audienceTotalNum);
        dest.writeInt(isRecommend);
        dest.writeInt(orderId);
    }
}
