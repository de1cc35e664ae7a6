/*
 * Describes one live event: ids, start and end times, thumbnails, audience count, chat room
 * address, three feature switches and a nested list of camera entries. Each camera entry carries
 * its own play, push and recording addresses. All state lives in plain fields with paired getters
 * and setters, and nothing is validated or derived, so a value reads back exactly as it was set.
 * Primitive fields default to 0 or false until set, and object fields to null.
 */
package com.galsadex.android.chianFM.bean.liveVideo;

import java.util.List;

public class LiveEventData {

    /**
     * Each id reads 0 both when never set and when set to 0; nothing in the class tells the two
     * apart.
     */
    private int activityId;
    private int anchorId;
    private String chatRoomAddr;
    private int coinBalance;
    /**
     * Held as long while the ids are int. Nothing here checks that endTime follows startTime.
     */
    private long endTime;
    private int liveId;
    private long startTime;
    private String thumb;
    private String title;
    private int audienceTotalNum;
    /**
     * Raw int with no constants or checks in this class.
     */
    private int status;
    private String preThumb;
    /**
     * Stored by reference as given. It is null until set and may be empty.
     */
    private List<CameraDataListBean> cameraDataList;
    /**
     * The three switches start false, so each feature stays off unless its setter turns it on.
     */
    private boolean enableChat;
    private boolean enableGift;
    private boolean enableRedpacket;
    /**
     * Reachable only through its accessors; toString does not print it.
     */
    private String thumbExt;

    public String getThumbExt() {
        return thumbExt;
    }

    public void setThumbExt(String thumbExt) {
        this.thumbExt = thumbExt;
    }

    /**
     * Boolean accessors use the is prefix, so JavaBeans-style tools see the property as
     * enableChat.
     */
    public boolean isEnableChat() {
        return enableChat;
    }

    public void setEnableChat(boolean enableChat) {
        this.enableChat = enableChat;
    }

    public boolean isEnableGift() {
        return enableGift;
    }

    public void setEnableGift(boolean enableGift) {
        this.enableGift = enableGift;
    }

    public boolean isEnableRedpacket() {
        return enableRedpacket;
    }

    public void setEnableRedpacket(boolean enableRedpacket) {
        this.enableRedpacket = enableRedpacket;
    }

    public String getPreThumb() {
        return preThumb;
    }

    public void setPreThumb(String preThumb) {
        this.preThumb = preThumb;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returned as stored. It is never updated from the camera list or from anything else in this
     * class.
     */
    public int getAudienceTotalNum() {
        return audienceTotalNum;
    }

    public void setAudienceTotalNum(int audienceTotalNum) {
        this.audienceTotalNum = audienceTotalNum;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public String getChatRoomAddr() {
        return chatRoomAddr;
    }

    public void setChatRoomAddr(String chatRoomAddr) {
        this.chatRoomAddr = chatRoomAddr;
    }

    /**
     * Returned as stored; the class never adds to or subtracts from this balance.
     */
    public int getCoinBalance() {
        return coinBalance;
    }

    public void setCoinBalance(int coinBalance) {
        this.coinBalance = coinBalance;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    /**
     * Returned unchanged, with no unit or time zone applied here.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CameraDataListBean> getCameraDataList() {
        return cameraDataList;
    }

    /**
     * Replaces the whole list reference; the individual camera objects are not copied.
     */
    public void setCameraDataList(List<CameraDataListBean> cameraDataList) {
        this.cameraDataList = cameraDataList;
    }

    /**
     * Prints thirteen fields, leaving out thumbExt and the three enable switches.
     * CameraDataListBean defines no toString of its own, so each camera prints in Object's default
     * class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "LiveEventData{" +
                "activityId=" + activityId +
                ", anchorId=" + anchorId +
                ", chatRoomAddr='" + chatRoomAddr + '\'' +
                ", coinBalance=" + coinBalance +
                ", endTime=" + endTime +
                ", liveId=" + liveId +
                ", startTime=" + startTime +
                ", thumb='" + thumb + '\'' +
                ", title='" + title + '\'' +
                ", audienceTotalNum=" + audienceTotalNum +
                ", status=" + status +
                ", preThumb='" + preThumb + '\'' +
                ", cameraDataList=" + cameraDataList +
                '}';
    }

    /**
     * Groups one camera's ids, name, status and thumbnails with its address strings for play (flv,
     * hls, rtmp), push (rtmp) and recording (MP4, M3U8).
     */
    public static class CameraDataListBean {

        /**
         * Held separately from the outer event's activityId; nothing here keeps the two equal.
         */
        private int activityId;
        private int cameraId;
        private String cameraName;
        /**
         * Each address is an unchecked String, null until set. The class does not choose between
         * formats.
         */
        private String flvPlayUrl;
        private String hlsPlayUrl;
        private String rtmpPlayUrl;
        private String rtmpPushUrl;
        private String thumb;
        private String dynamicThumb;
        /**
         * Same int shape as the outer status field, but stored independently for each camera.
         */
        private int status;
        /**
         * Both recording addresses may be set, only one, or neither; the class leaves the choice
         * to callers.
         */
        private String recordAddrMP4;
        private String recordAddrM3U8;

        public String getRecordAddrMP4() {
            return recordAddrMP4;
        }

        public void setRecordAddrMP4(String recordAddrMP4) {
            this.recordAddrMP4 = recordAddrMP4;
        }

        public String getRecordAddrM3U8() {
            return recordAddrM3U8;
        }

        public void setRecordAddrM3U8(String recordAddrM3U8) {
            this.recordAddrM3U8 = recordAddrM3U8;
        }

        public String getDynamicThumb() {
            return dynamicThumb;
        }

        public void setDynamicThumb(String dynamicThumb) {
            this.dynamicThumb = dynamicThumb;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getCameraId() {
            return cameraId;
        }

        public void setCameraId(int cameraId) {
            this.cameraId = cameraId;
        }

        public String getCameraName() {
            return cameraName;
        }

        public void setCameraName(String cameraName) {
            this.cameraName = cameraName;
        }

        public String getFlvPlayUrl() {
            return flvPlayUrl;
        }

        public void setFlvPlayUrl(String flvPlayUrl) {
            this.flvPlayUrl = flvPlayUrl;
        }

        public String getHlsPlayUrl() {
            return hlsPlayUrl;
        }

        public void setHlsPlayUrl(String hlsPlayUrl) {
            this.hlsPlayUrl = hlsPlayUrl;
        }

        public String getRtmpPlayUrl() {
            return rtmpPlayUrl;
        }

        public void setRtmpPlayUrl(String rtmpPlayUrl) {
            this.rtmpPlayUrl = rtmpPlayUrl;
        }

        /**
         * Returns the push address as stored. No play or push address is derived from another.
         */
        public String getRtmpPushUrl() {
            return rtmpPushUrl;
        }

        public void setRtmpPushUrl(String rtmpPushUrl) {
            this.rtmpPushUrl = rtmpPushUrl;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
