package com.galsadex.android.chianFM.util.cnliveutils;

import com.galsadex.android.chianFM.util.http.EncryptionUtil;

/** Digest of the pay gateway's signed query. */
class ProbeUtil {

    /** MD5 of the text, lower-case hex. */
    static String eventKeyForType(String text) {
        return EncryptionUtil.hexDigestLower(text, "MD5");
    }
}
