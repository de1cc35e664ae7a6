package com.galsadex.android.chianFM.bean.history;

/**
 * One history entry of HistoryData. No code reads its fields.
 */
public class HistoryEntity {
}
