/*
 * Holds the play and end times plus the bamboo and audience totals for a stopped live, and derives
 * its length from the two times.
 */
package com.galsadex.android.chianFM.bean.Live;

public class StopLiveEntity {
    private long playTime;
    private long endTime;
    private int bamboTotal;
    private int audienceTotalNum;

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    /**
     * Subtracts playTime from endTime and divides by 1000 with integer truncation: 1000 and 4500
     * give 3. An endTime earlier than playTime, including one left at 0, gives a negative result.
     */
    public long getLiveTime() {
        return (endTime - playTime) / 1000;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getBamboTotal() {
        return bamboTotal;
    }

    public void setBamboTotal(int bamboTotal) {
        this.bamboTotal = bamboTotal;
    }

    public int getAudienceTotalNum() {
        return audienceTotalNum;
    }

    public void setAudienceTotalNum(int audienceTotalNum) {
        this.audienceTotalNum = audienceTotalNum;
    }
}
