/*
 * String helpers: a blank check, small URL and text edits, UTF-8 Base64 in both directions, and
 * compact count formatting.
 */
package com.galsadex.android.chianFM.util.publics;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class StringUtils2 {

    public static boolean isEmpty(String s) {
        // Strings that hold only whitespace count as empty.
        return s == null || s.trim().length() == 0;
    }

    public static String encodeUrlSpaceAndHash(String url) {
        // Only spaces and # are escaped; other reserved characters pass through unchanged.
        return url == null ? null : url.replace(" ", "%20").replace("#", "%23");
    }

    public static String removeCitySuffix(String city) {
        // Drops one trailing 市, so 北京市 becomes 北京.
        return city != null && city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** "HH:mm:ss" -> "HH:mm". */
    public static String firstFiveChars(String s) {
        // Strings of 5 chars or fewer are returned as they are; 12:30:00 becomes 12:30.
        return s != null && s.length() > 5 ? s.substring(0, 5) : s;
    }

    public static String truncate(String s, int max) {
        // The ... is added after max characters, so the result can be max + 3 characters long.
        return s != null && s.length() > max ? s.substring(0, max) + "..." : s;
    }

    public static String base64Encode(String s) {
        // Null encodes to an empty string.
        if (s == null) {
            return "";
        }
        try {
            return Base64.encodeToString(s.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /** Strict Base64 (UTF-8 text); throws on bad input. */
    public static String base64Decode(String s) throws UnsupportedEncodingException {
        return new String(Base64.decode(s, Base64.DEFAULT), "UTF-8");
    }

    /** URL-safe Base64, else the text as it is (names stored before encoding was used). */
    public static String base64DecodeLenient(String s) {
        try {
            return new String(Base64.decode(s, Base64.URL_SAFE), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Counts of 10000 and more as "1.2万". */
    public static String formatCount(Long count) {
        // A null count is treated as 0.
        long n = count == null ? 0 : count;
        if (n < 10000) {
            return String.valueOf(n);
        }
        // For example, 12345 gives 1.2万. %.1f rounds, so 99999 gives 10.0万.
        return String.format(Locale.US, "%.1f万", n / 10000.0);
    }
}
