package com.galsadex.android.chianFM.modules.config;

/**
 * 列表没有数据的时候显示。
 */
public class EmptyBean {
}
