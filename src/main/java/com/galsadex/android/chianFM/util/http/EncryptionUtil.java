/*
 * Hex-encodes digests from java.security.MessageDigest and builds the request token that
 * HttpManager attaches to its requests. createToken concatenates a fixed platform word, the
 * package name, AppConfig.userAvatar and the timestamp, then takes the upper-case MD5 hex of that
 * string. Each digest method returns null when the algorithm name is not available.
 */
package com.galsadex.android.chianFM.util.http;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.config.AppConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具类
 */
public class EncryptionUtil {

    /**
     * HttpManager passes the same timestamp value it sends in the timestamp header, so token and
     * header stay tied to one number.
     */
    public static String createToken(long timestamp) {

        StringBuilder builder = new StringBuilder();
        builder.append("Android")
                .append(MainApplication.getInstance().getApplicationInfo().packageName)
                .append(AppConfig.userAvatar)
                .append(timestamp);

        // HashType.MD5.toString() yields the algorithm name "MD5"; the result is 32 upper-case hex
        // characters.
        return hexDigestUpper(builder.toString(), HashType.MD5.toString());
    }

    public enum HashType {
        /**
         * The constant names are used directly as MessageDigest algorithm strings through
         * toString().
         */
        MD5, SHA1
    }

    public static String hexDigestLower(String str, String hashType) {
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'
        };
        try {
            MessageDigest alga = MessageDigest.getInstance(hashType);
            // getBytes() uses the platform default charset, so the digest of non-ASCII input
            // depends on it.
            alga.update(str.getBytes());
            byte[] digesta = alga.digest();
            // only the first 16 bytes of the digest are encoded
            char[] str1 = new char[32];
            int k = 0;
            // Fits MD5's 16-byte digest exactly; a digest shorter than 16 bytes would throw
            // ArrayIndexOutOfBoundsException, which this method does not catch.
            for (int i = 0; i < 16; i++) {

                byte byte0 = digesta[i];
                // Example: byte -89 (0xA7) widens to 0xFFFFFFA7; >>> 4 then & 0xf gives 10, which
                // is 'a', and & 0xf alone gives 7, so the pair is "a7".
                str1[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str1[k++] = hexDigits[byte0 & 0xf];

            }
            return new String(str1);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Encodes every byte of the digest, so it works for any digest length, unlike hexDigestLower.
     */
    public static String hexDigestUpper(String src, String type) {
        StringBuilder sb = new StringBuilder();
        try {
            MessageDigest algorithm = MessageDigest.getInstance(type);
            algorithm.update(src.getBytes());

            byte[] msgDigest = algorithm.digest();
            for (byte b : msgDigest) {
                // %02X writes two upper-case digits per byte and formats a negative byte as its
                // unsigned value, e.g. -1 becomes "FF".
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String hexDigestSimple(String src, String type) {
        char[] HEX_DIGITS = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };
        StringBuilder sb = new StringBuilder();
        try {
            MessageDigest algorithm = MessageDigest.getInstance(type);
            algorithm.update(src.getBytes());
            byte[] messageDigest = algorithm.digest();
            for (int i = 0; i < messageDigest.length; i++) {
                int c = messageDigest[i];
                // Adding 256 maps a signed byte to 0–255, e.g. -89 becomes 167, so d1 = 10 and d2
                // = 7, giving "a7".
                if (c < 0) {
                    c += 256;
                }
                int d1 = c / 16;
                int d2 = c % 16;
                sb.append(HEX_DIGITS[d1] + "" + HEX_DIGITS[d2]);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
