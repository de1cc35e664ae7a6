/*
 * Integer codes sent with event bus messages about viewing live content and refreshing lists.
 */
package com.galsadex.android.chianFM.bean.eventbus;

public class SeeLiveCodeBean {
    public static final int SEELIVEDAOJISHI = 2;//查看后，在第一adapter观看直播活动 ，设置在一览表加入倒计时
    public static final int SEELIVEUPDATA = 1;//是否需要更新一览表
    public static final int UPDATAFRAGMENT = 3;//关注与更新主fragment成功
}
