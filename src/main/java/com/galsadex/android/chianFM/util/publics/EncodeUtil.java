/*
 * UTF-8 Base64 encoding without line breaks, done by StringUtils2.base64Encode.
 */
package com.galsadex.android.chianFM.util.publics;

public class EncodeUtil {

    public static String base64Encode(String s) {
        return StringUtils2.base64Encode(s);
    }
}
