package com.galsadex.android.chianFM.bean.liveAduio;

/**
 * One item of LiveAudioListBean. No code reads its fields.
 */
public class LiveAudioBean {
}
