package com.galsadex.android.chianFM.bean;

/**
 * Data of RecommendProgramData. No code reads its fields.
 */
public class RecommendProgramBean {
}
