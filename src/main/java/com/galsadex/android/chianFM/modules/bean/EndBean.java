package com.galsadex.android.chianFM.modules.bean;

/**
 * 列表没有更多的时候显示。
 */
public class EndBean {
}
