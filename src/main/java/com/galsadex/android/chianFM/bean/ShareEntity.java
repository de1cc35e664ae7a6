package com.galsadex.android.chianFM.bean;

/**
 * Data of bean.ShareBean (the share screens use bean.share instead). No code reads its fields.
 */
public class ShareEntity {
}
