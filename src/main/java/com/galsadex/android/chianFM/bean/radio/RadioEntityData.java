/*
 * Holds one station's details, including ids, name, frequency, address, stream and chatroom
 * addresses, audience count, thumbnail and server time, together with two RadioEntity lists,
 * columnList and yesterdayColumnList. It has no behavior beyond bare getters and setters and a
 * toString. It is not Parcelable, so only its RadioEntity elements can go through a Parcel on
 * their own.
 */
package com.galsadex.android.chianFM.bean.radio;

import java.util.List;

public class RadioEntityData {
    /**
     * active is an int here, while RadioEntity.active is a short. Copying from this class to that
     * one needs a cast, which narrows values outside the short range; for example, 40000 becomes
     * -25536.
     */
    private int active;
    private int audienceTotalNum;
    /**
     * audioStreamAddr and streamAddr are two separate Strings, and neither setter derives one from
     * the other.
     */
    private String audioStreamAddr;
    private String address;
    private String frequency;
    private int provinceId;
    private String chatroomAddr;
    private String streamAddr;
    private int fmid;
    private int isRecommend;
    private int anchorId;
    /**
     * columnList and yesterdayColumnList are stored and returned by reference, not copied, so
     * edits to a list obtained from a getter change this object; both lists are null until set.
     */
    private List<RadioEntity> columnList;
    private String name;
    private int cityId;
    private long serverTime;
    private String thumbnail;
    /**
     * orderProgId is a boxed Long, unlike the primitive ids, so it can be null. Unboxing an unset
     * value, as in long id = data.getOrderProgId(), throws NullPointerException.
     */
    private Long orderProgId;
    private List<RadioEntity> yesterdayColumnList;


    public int getAudienceTotalNum() {
        return audienceTotalNum;
    }

    public void setAudienceTotalNum(int audienceTotalNum) {
        this.audienceTotalNum = audienceTotalNum;
    }

    public int getFmid() {
        return fmid;
    }

    public void setFmid(int fmid) {
        this.fmid = fmid;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String getStreamAddr() {
        return streamAddr;
    }

    public void setStreamAddr(String streamAddr) {
        this.streamAddr = streamAddr;
    }

    public List<RadioEntity> getYesterdayColumnList() {
        return yesterdayColumnList;
    }

    public void setYesterdayColumnList(List<RadioEntity> yesterdayColumnList) {
        this.yesterdayColumnList = yesterdayColumnList;
    }

    public Long getOrderProgId() {
        return orderProgId;
    }

    public void setOrderProgId(Long orderProgId) {
        this.orderProgId = orderProgId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public String getAudioStreamAddr() {
        return audioStreamAddr;
    }

    public void setAudioStreamAddr(String audioStreamAddr) {
        this.audioStreamAddr = audioStreamAddr;
    }

    public String getChatroomAddr() {
        return chatroomAddr;
    }

    public void setChatroomAddr(String chatroomAddr) {
        this.chatroomAddr = chatroomAddr;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public List<RadioEntity> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<RadioEntity> columnList) {
        this.columnList = columnList;
    }

    /**
     * Prints every field. The two lists expand through RadioEntity.toString, so one call prints
     * one full entry per element and can produce long output, while null lists print as null.
     */
    @Override
    public String toString() {
        return "RadioEntityData{" +
                "active=" + active +
                ", address='" + address + '\'' +
                ", anchorId=" + anchorId +
                ", audioStreamAddr='" + audioStreamAddr + '\'' +
                ", chatroomAddr='" + chatroomAddr + '\'' +
                ", cityId=" + cityId +
                ", columnList=" + columnList +
                ", yesterdayColumnList=" + yesterdayColumnList +
                ", thumbnail='" + thumbnail + '\'' +
                ", orderProgId=" + orderProgId +
                ", audienceTotalNum=" + audienceTotalNum +
                ", fmid=" + fmid +
                ", frequency='" + frequency + '\'' +
                ", isRecommend=" + isRecommend +
                ", name='" + name + '\'' +
                ", provinceId=" + provinceId +
                ", serverTime=" + serverTime +
                ", streamAddr='" + streamAddr + '\'' +
                '}';
    }
}
