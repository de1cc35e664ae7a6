/*
 * Describes one column and its live room: identities, chat room, video, recording and per-protocol
 * play addresses, live status and timing, and audience figures. It is either built empty and
 * filled by setters, or copied value by value from a RadioEntity. Every field has a plain getter
 * and setter with no checks, and the class is Serializable for Java object serialization.
 */
package com.galsadex.android.chianFM.bean;

import com.galsadex.android.chianFM.bean.radio.RadioEntity;
import com.galsadex.android.chianFM.util.publics.StringUtils2;

import java.io.Serializable;

/**
 * Fields start at 0, false or null before setters run. needBack is the only field the RadioEntity
 * constructor does not set, so copied entities report false until setNeedBack is called.
 */
public class ColumnEntity implements Serializable {
    // 栏目id
    private int fmid;
    // 栏目名称
    private String name;
    // 主播id
    private int anchorId;
    // 节目名称
    private String programName;
    // 节目id
    private int programId;
    /**
     * Copied from RadioEntity.getChatroomAddr or set through setChatroomAddr; nothing here parses
     * or checks it.
     */
    private String chatroomAddr;
    // 视频地址
    private String videoAddr;
    // 录像视频地址
    private String recordAddr;
    // 空间播放地址 rtmp
    private String rtmpLiveUrls;
    // 空间播放地址 hls
    private String hlsLiveUrls;
    // 空间播放地址 flv
    private String flvLiveUrls;
    // 栏目状态 1是单次直播，2是周期性直播
    private short type;
//  直播间状态 0表示直播中，1表示直播结束，2表示回放中，3表示回放结束
    private int LiveType;
    // 播放时间
    private String playTime;

//  直播间编号
    private int orderId;
//  缩略图
    private String thumbnail;
//  直播开始时间
    private long serverTime;
//  直播创建时间
    private long createTime;
//  直播间结束时间
    private String endTime;
//  直播间总天数
    private int dayNum;
    
//  是否为首页推荐
    private int isRecommend;
//  播放人数
    private int audienceTotalNum;
    // 是否回播
    private boolean needBack = false;
    // 主播名字
    private String anchorName;
    // 栏目启动状态
    private short active;

    /**
     * Returns false on a new or copied instance until setNeedBack(true) runs.
     */
    public boolean isNeedBack() {
        return needBack;
    }

    public void setNeedBack(boolean needBack) {
        this.needBack = needBack;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        // Stores the name as given, the same form the RadioEntity constructor copies.
        this.anchorName = anchorName;
    }

    /**
     * Leaves every field at its default, so the instance carries data only after setters run.
     */
    public ColumnEntity() {

    }

    /**
     * Takes a non-null RadioEntity, since every line dereferences it, and copies each value
     * across, so later setter calls on either object do not affect the other.
     */
    public ColumnEntity(RadioEntity program) {
        this.active = program.getActive();
        this.fmid = program.getFmid();
        this.name = program.getName();
        this.anchorName = program.getAnchorName();
        this.anchorId = program.getAnchorId();
        this.programName = program.getProgramName();
        this.programId = program.getProgramId();
        this.chatroomAddr = program.getChatroomAddr();
        this.videoAddr = program.getVideoAddr();
        this.recordAddr = program.getRecordAddr();
        this.rtmpLiveUrls = program.getRtmpLiveUrls();
        this.hlsLiveUrls = program.getHlsLiveUrls();
        this.flvLiveUrls = program.getFlvLiveUrls();
        this.type = program.getType();
        this.LiveType = program.getLiveType();
        // serverTime and createTime are long while playTime and endTime are strings, so time
        // values reach this class in two forms and are not converted here.
        this.serverTime = program.getServerTime();
        this.createTime = program.getCreateTime();
        this.playTime = program.getPlayTime();
        this.endTime = program.getEndTime();
        this.dayNum = program.getDayNum();
        this.thumbnail = program.getThumbnail();
        this.audienceTotalNum = program.getAudienceTotalNum();
        this.isRecommend = program.getIsRecommend();
        this.orderId = program.getOrderId();
    }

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

    /**
     * Getter and setter are named LiveType after the capitalised field, which the setter assigns
     * without this because the parameter name differs in case.
     */
    public int getLiveType() {
        return LiveType;
    }

    public void setLiveType(int liveType) {
        LiveType = liveType;
    }

    public String getRtmpLiveUrls() {
        return rtmpLiveUrls;
    }

    public void setRtmpLiveUrls(String rtmpLiveUrls) {
        this.rtmpLiveUrls = rtmpLiveUrls;
    }

    /**
     * Returned as stored; nothing here relates serverTime to createTime or endTime.
     */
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

    /**
     * The recording address is copied from RadioEntity alongside the three live URL forms, so one
     * entity carries both live and recorded sources.
     */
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
}
