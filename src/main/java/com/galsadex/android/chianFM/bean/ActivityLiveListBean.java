/*
 * Read-only data with no setters or constructor, so it is filled from outside. It and its nested
 * camera type implement Serializable, because every field must be serializable for the whole
 * object to serialize.
 */
package com.galsadex.android.chianFM.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An event live booked for an anchor: start time (ms), reminder lead (minutes), room and cameras.
 */
public class ActivityLiveListBean implements Serializable {
    private long startTime;
    /**
     * A lead in minutes measured against startTime in ms. For example, a startTime of 1,000,000
     * and a lead of 5 put the reminder at 1,000,000 − 300,000 = 700,000 ms.
     */
    private int preNotify;
    private int liveId;
    private String chatRoomAddr;
    private List<CameraDataListBean> cameraDataList;

    public long getStartTime() {
        return startTime;
    }

    public int getPreNotify() {
        return preNotify;
    }

    public int getLiveId() {
        return liveId;
    }

    public String getChatRoomAddr() {
        return chatRoomAddr;
    }

    public List<CameraDataListBean> getCameraDataList() {
        return cameraDataList;
    }

    /**
     * Static nested class, so it can be built without an outer instance.
     */
    public static class CameraDataListBean implements Serializable {
        private int activityId;
        private int cameraId;
        private String rtmpPushUrl;

        public int getActivityId() {
            return activityId;
        }

        public int getCameraId() {
            return cameraId;
        }

        public String getRtmpPushUrl() {
            return rtmpPushUrl;
        }
    }
}
