/*
 * Stores one live entry's fields: audience counts, anchor identity, stream and chat addresses,
 * location and timing. Most accessors read or write their field unchanged. Only getTitle, getName,
 * getNick and getSignature transform the value: each passes the stored text to
 * StringUtils2.base64Decode and, if that throws, to base64DecodeLenient. The setters store text as
 * given, so these four getters return the result of decoding what was set rather than the text
 * itself. The 27-argument constructor and toString cover the same subset of fields, and toString
 * prints the stored, undecoded text.
 */
package com.galsadex.android.chianFM.bean.Live;

import com.galsadex.android.chianFM.util.publics.StringUtils2;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a primitive or a String, so all of the object's
 * state can be written by Java serialization.
 */
public class NewestLiveListEntity implements Serializable {
    private int audienceNowNum;//        int       正在观看人数
    private int bamboTotal;//             int       竹子数量
    private int childrenCategory;//        int       所属子分类类型
    private int coinTotal;
    private String image;//               String    图像
    private int liveId;//                 int       直播id
    private int liveStatus;//             int       直播状态
    private long modifyTime;//            long      最后修改时间
    private String recordAddr;
    /**
     * Kept exactly as passed to setTitle; getTitle returns the result of decoding it instead of
     * this raw text, and neither the constructor nor toString touches it.
     */
    private String title;
    private String userName;//             String    主播名
    private int type;//               int       节目类型
    private int active;
    private int anchorId;//              int                   主播的用户账号
    private int audienceTotalNum;//      int                   总观众人数
    private String avatar;
    private String chatroomAddr;//       String                会话地址
    private int coinBalance;
    private long createTime;//            long                  开始时间
    private int exp;
    private String flvLiveUrls;//        String                直播地址
    private String gender;
    private String hlsLiveUrls;//        String                播放回看地址
    private int fmid;//             int                   直播编号
    private long heartBeat;//            long                  心跳
    private int isAllowLocation; //      int                   是否允许此直播出现在地理位置
    /**
     * A float holds about seven significant digits, so a coordinate such as 31.2304168 is kept
     * only to about 31.23042; the same holds for longitude.
     */
    private float latitude;//           float                 主播前端直播时的本地纬度
    private int level;//                 int                   等级
    private String location;//           String                主播前端直播时的本地纬度对应的地址
    private float longitude;//          float                 主播前端直播时的本地经度
    private String name;//               String                用户的名字
    private String nick;//               String                用户的名字
    private String rtmpLiveUrls;//       String                播放地址
    private String signature;//          String                签名
    private int status;//        int                       开播状态
    private String streamId;//           String                流id
    private String thumbnail;//          String                封面
    private String anchorSet;//          String                主播信息的JSON
    /**
     * No setter or constructor in this class assigns anchorSet, and toString leaves it out, so
     * this returns null unless the field is filled some other way.
     */
    public String getAnchorSet() {
        return anchorSet;
    }

    public int getBamboTotal() {
        return bamboTotal;
    }

    public void setBamboTotal(int bamboTotal) {
        this.bamboTotal = bamboTotal;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Tries the strict StringUtils2.base64Decode first. Any Exception it throws, whatever the
     * cause, is caught, and the same raw title is handed to base64DecodeLenient. That result is
     * returned as is, and an exception from the lenient call propagates to the caller. Nothing is
     * cached, so every call decodes the stored text again.
     */
    public String getTitle() {
        String titleTemp ;
        try {
            titleTemp = StringUtils2.base64Decode(title);
        } catch (Exception e) {
            titleTemp = StringUtils2.base64DecodeLenient(title);
        }
        return titleTemp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getChildrenCategory() {
        return childrenCategory;
    }

    public void setChildrenCategory(int childrenCategory) {
        this.childrenCategory = childrenCategory;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getRecordAddr() {
        return recordAddr;
    }

    public void setRecordAddr(String recordAddr) {
        this.recordAddr = recordAddr;
    }


    /**
     * Declared below its accessors, which Java allows. Neither the constructor nor toString
     * touches userId, so setUserId is the only assignment to it in this class.
     */
    private int userId;

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public int getAudienceTotalNum() {
        return audienceTotalNum;
    }

    public void setAudienceTotalNum(int audienceTotalNum) {
        this.audienceTotalNum = audienceTotalNum;
    }

    public int getAudienceNowNum() {
        return audienceNowNum;
    }

    public void setAudienceNowNum(int audienceNowNum) {
        this.audienceNowNum = audienceNowNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getChatroomAddr() {
        return chatroomAddr;
    }

    public void setChatroomAddr(String chatroomAddr) {
        this.chatroomAddr = chatroomAddr;
    }

    public int getCoinBalance() {
        return coinBalance;
    }

    public void setCoinBalance(int coinBalance) {
        this.coinBalance = coinBalance;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public String getFlvLiveUrls() {
        return flvLiveUrls;
    }

    public void setFlvLiveUrls(String flvLiveUrls) {
        this.flvLiveUrls = flvLiveUrls;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHlsLiveUrls() {
        return hlsLiveUrls;
    }

    public void setHlsLiveUrls(String hlsLiveUrls) {
        this.hlsLiveUrls = hlsLiveUrls;
    }

    public int getFmid() {
        return fmid;
    }

    public void setFmid(int fmid) {
        this.fmid = fmid;
    }

    public long getHeartBeat() {
        return heartBeat;
    }

    public void setHeartBeat(long heartBeat) {
        this.heartBeat = heartBeat;
    }

    public int getIsAllowLocation() {
        return isAllowLocation;
    }

    public void setIsAllowLocation(int isAllowLocation) {
        this.isAllowLocation = isAllowLocation;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    /**
     * Applies the same two-step decode as getTitle to name: a failure in base64Decode falls back
     * to base64DecodeLenient, and a failure there reaches the caller. The raw name stays unchanged
     * in the field.
     */
    public String getName() {
        String nameTemp ;
        try {
            nameTemp = StringUtils2.base64Decode(name);
        } catch (Exception e) {
            nameTemp = StringUtils2.base64DecodeLenient(name);
        }
        return nameTemp;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Decodes nick the same way, strict first and lenient on any exception. The stored nick itself
     * is what toString prints.
     */
    public String getNick() {
        String nickTemp ;
        try {
            nickTemp = StringUtils2.base64Decode(nick);
        } catch (Exception e) {
            nickTemp = StringUtils2.base64DecodeLenient(nick);
        }
        return nickTemp;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getRtmpLiveUrls() {
        return rtmpLiveUrls;
    }

    public void setRtmpLiveUrls(String rtmpLiveUrls) {
        this.rtmpLiveUrls = rtmpLiveUrls;
    }

    /**
     * Decodes signature with the strict-then-lenient fallback used by the other text getters. Each
     * call repeats the decoding on the stored raw value.
     */
    public String getSignature() {
        String signatureTemp ;
        try {
            signatureTemp = StringUtils2.base64Decode(signature);
        } catch (Exception e) {
            signatureTemp = StringUtils2.base64DecodeLenient(signature);
        }
        return signatureTemp;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoAddr() {
        return videoAddr;
    }

    public void setVideoAddr(String videoAddr) {
        this.videoAddr = videoAddr;
    }

    private String videoAddr;           //String                回看地址

    /**
     * Leaves every int, long and float field at zero and every String field null.
     */
    public NewestLiveListEntity() {
    }

    public int getCoinTotal() {
        return coinTotal;
    }

    public void setCoinTotal(int coinTotal) {
        this.coinTotal = coinTotal;
    }

    /**
     * Takes createTime, heartBeat, latitude and longitude as int and widens them into the long and
     * float fields. A time above 2147483647 therefore cannot be passed, and a coordinate arrives
     * without a fraction: latitude 31 is stored as 31.0. The thirteen fields not in the list keep
     * their defaults, among them title, liveId, userId, image, audienceNowNum and anchorSet.
     */
    public NewestLiveListEntity(int active, int anchorId, int audienceTotalNum, String avatar, String chatroomAddr, int coinBalance, int createTime, int exp, String flvLiveUrls, String gender, String hlsLiveUrls, int fmid, int heartBeat, int isAllowLocation, int latitude, int level, String location, int longitude, String name, String nick, String rtmpLiveUrls, String signature, int status, String streamId, String thumbnail, int type, String videoAddr) {
        this.active = active;
        this.anchorId = anchorId;
        this.audienceTotalNum = audienceTotalNum;
        this.avatar = avatar;
        this.chatroomAddr = chatroomAddr;
        this.coinBalance = coinBalance;
        this.createTime = createTime;
        this.exp = exp;
        this.flvLiveUrls = flvLiveUrls;
        this.gender = gender;
        this.hlsLiveUrls = hlsLiveUrls;
        this.fmid = fmid;
        this.heartBeat = heartBeat;
        this.isAllowLocation = isAllowLocation;
        this.latitude = latitude;
        this.level = level;
        this.location = location;
        this.longitude = longitude;
        this.name = name;
        this.nick = nick;
        this.rtmpLiveUrls = rtmpLiveUrls;
        this.signature = signature;
        this.status = status;
        this.streamId = streamId;
        this.thumbnail = thumbnail;
        this.type = type;
        this.videoAddr = videoAddr;
    }

    /**
     * Prints the same 27 fields the constructor takes, read straight from the fields. Name, nick
     * and signature therefore appear undecoded. Title, liveId, userId and the other ten fields
     * left out of the constructor do not appear at all.
     */
    @Override
    public String toString() {
        return "NewestLiveListEntity{" +
                "active=" + active +
                ", anchorId=" + anchorId +
                ", audienceTotalNum=" + audienceTotalNum +
                ", avatar='" + avatar + '\'' +
                ", chatroomAddr='" + chatroomAddr + '\'' +
                ", coinBalance=" + coinBalance +
                ", createTime=" + createTime +
                ", exp=" + exp +
                ", flvLiveUrls='" + flvLiveUrls + '\'' +
                ", gender='" + gender + '\'' +
                ", hlsLiveUrls='" + hlsLiveUrls + '\'' +
                ", fmid=" + fmid +
                ", heartBeat=" + heartBeat +
                ", isAllowLocation=" + isAllowLocation +
                ", latitude=" + latitude +
                ", level=" + level +
                ", location='" + location + '\'' +
                ", longitude=" + longitude +
                ", name='" + name + '\'' +
                ", nick='" + nick + '\'' +
                ", rtmpLiveUrls='" + rtmpLiveUrls + '\'' +
                ", signature='" + signature + '\'' +
                ", status=" + status +
                ", streamId='" + streamId + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", type=" + type +
                ", videoAddr='" + videoAddr + '\'' +
                '}';
    }
}
