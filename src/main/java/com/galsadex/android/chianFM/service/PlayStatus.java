package com.galsadex.android.chianFM.service;

/**播放状态枚举类
 */
public enum PlayStatus {
    /** 正在播放 */
    PLAYING,
    /** 暂停 */
    PAUSED,
    /** 缓存中 */
    CACHING
}
