package com.galdeza.libs.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5 of the UTF-8 text as lower-case hex; HttpUtil upper-cases it for the sign.
 */
final class SignUtil {

    static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
