package com.galsadex.android.chianFM.bean.liveAduio;

/**
 * One item of liveAduio.CategoryListBean. No code reads its fields.
 */
public class CategoryItemBean {
}
