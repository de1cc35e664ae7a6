package com.galsadex.android.chianFM.bean.push;

/**
 * Payload under "additional" of a PushEntity. No code reads its fields.
 */
public class PushBean {
}
