package com.galsadex.android.chianFM.bean.latestbean;

/**
 * Data of RecommendListBean. No code reads its fields.
 */
public class RecommendContentBean {
}
