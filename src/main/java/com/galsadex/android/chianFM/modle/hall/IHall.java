/*
 * Contract for loading the data of the live-room hall.
 */
package com.galsadex.android.chianFM.modle.hall;

public interface IHall {
    /**
     * 获取直播间数据
     */
    void GetHallInfo();
}
