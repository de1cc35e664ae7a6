/*
 * Two public fields, a description text and a resource id, with no accessors.
 */
package com.galsadex.android.chianFM.bean.newCommon;

public class FooterLoadMoreBean {
    public String desc;
    public int resId;
}
