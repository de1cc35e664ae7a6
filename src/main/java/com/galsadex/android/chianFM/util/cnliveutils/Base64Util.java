package com.galsadex.android.chianFM.util.cnliveutils;

/**
 * Provides Base64 encoding and decoding as defined by RFC 2045.
 */
public final class Base64Util {

    private static final int BITS_PER_BYTE = 8;
    /**
     * Number of bits that can fit in trio of sixtets when encoding
     */
    private static final int BITS_PER_GROUP = 3 * BITS_PER_BYTE;

    /** Number of bits in two bytes. */
    private static final int BITS_PER_TWO_BYTES = BITS_PER_BYTE * 2;
    /** Number of chars per encoded trio of sextets. */
    private static final int CHARS_PER_GROUP = 4;

    /** Sign bit of a byte, used to shift negative bytes as unsigned */
    private static final int SIGN = -128;

    /**
     * This array is a lookup table that translates 6-bit positive integer index values into their
     * "Base64 Alphabet" equivalents as specified in "Table 1: The Base64 Alphabet" of RFC 2045.
     */
    private static final char[] ENCODE_TABLE = new char[64];
    /**
     * The 65th character (=) is a special placeholder mode character for padding, not a member of the 64
     * character Base64 Alphabet.
     */
    private static final char PAD_CHAR = '=';
    /**
     * Whether line breaks are inserted into the output; always off.
     */
    private static final boolean LINE_BREAKS = false;
    /**
     * Number of characters in the Base64 Alphabet.
     */
    private static final int ALPHABET_SIZE = 64;

    /**
     * Size of the ASCII lookup table used when decoding.
     */
    private static final int MAX_ASCII = 128;

    /**
     * This array is a lookup table that translates every ASCII character to its corresponding index in the Base64
     * Alphabet. Characters that are not Base64 characters map to -1.
     */
    private static final byte[] DECODE_TABLE = new byte[MAX_ASCII];
    static {
        for (int idx = 0; idx < MAX_ASCII; idx++) {
            DECODE_TABLE[idx] = -1;
        }
        for (int idx = (int) 'Z'; idx >= (int) 'A'; idx--) {
            DECODE_TABLE[idx] = (byte) (idx - (int) 'A');
        }
        for (int idx = (int) 'z'; idx >= (int) 'a'; idx--) {
            DECODE_TABLE[idx] = (byte) (idx - (int) 'a' + 26);
        }
        for (int idx = (int) '9'; idx >= (int) '0'; idx--) {
            DECODE_TABLE[idx] = (byte) (idx - (int) '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int idx = 0; idx <= 25; idx++) {
            ENCODE_TABLE[idx] = (char) ('A' + idx);
        }
        int i = 26;
        for (int idx = 0; idx <= 25; idx++, i++) {
            ENCODE_TABLE[i] = (char) ('a' + idx);
        }
        i = 52;
        for (int idx = 0; idx <= 9; idx++, i++) {
            ENCODE_TABLE[i] = (char) ('0' + idx);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isWhitespace(char octet) {
        return octet == 0x20 || octet == 0xd || octet == 0xa || octet == 0x9;
    }

    private static boolean isPad(char octet) {
        return octet == PAD_CHAR;
    }

    /**
     * Verifies that the character is present in the decode lookup table.
     *
     * @param octet char to verify
     * @return true if the character exists
     */
    private static boolean isBase64Char(char octet) {
        return (octet < MAX_ASCII) && (DECODE_TABLE[octet] != -1);
    }

    /**
     * Encodes hex octets into Base64.
     *
     * @param binaryData Array containing binaryData
     * @return Base64 characters
     */
    public static String encode(byte[] binaryData) {

        if (binaryData == null) {
            return null;
        }

        int lengthDataBits = binaryData.length * BITS_PER_BYTE;
        if (lengthDataBits == 0) {
            return "";//always return a non null value
        }

        int fewerThan24bits = lengthDataBits % BITS_PER_GROUP;
        int numberTriplets = lengthDataBits / BITS_PER_GROUP;
        int numberQuartet = fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets;

        char encodedData[];
        int totalChars = numberQuartet * CHARS_PER_GROUP;

        encodedData = new char[totalChars];

        int encodedIndex = 0;
        int dataIndex = 0;

        for (int i = 0; i < numberTriplets; i++) {
            byte b1 = binaryData[dataIndex++];
            byte b2 = binaryData[dataIndex++];
            byte b3 = binaryData[dataIndex++];

            byte l = (byte) (b2 & 0x0f);
            byte k = (byte) (b1 & 0x03);

            byte b1Unsigned = (b1 & SIGN) == 0 ? (byte) (b1 >> 2) : ((byte) (b1 >> 2 ^ 0xc0));
            byte b2Unsigned = (b2 & SIGN) == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xf0);
            byte b3Unsigned = (byte) ((b3 & SIGN) == 0 ? (b3 >> 6) : ((b3 >> 6) ^ 0xfc));

            encodedData[encodedIndex++] = ENCODE_TABLE[b1Unsigned];
            encodedData[encodedIndex++] = ENCODE_TABLE[b2Unsigned | (k << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[l << 2 | (b3Unsigned)];
            encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];
        }

        // form integral number of 6-bit groups
        if (fewerThan24bits == BITS_PER_BYTE) {
            byte b1 = binaryData[dataIndex];
            byte k = (byte) (b1 & 0x03);
            byte b1Unsigned = (b1 & SIGN) == 0 ? (byte) (b1 >> 2) : ((byte) (b1 >> 2 ^ 0xc0));
            encodedData[encodedIndex++] = ENCODE_TABLE[b1Unsigned];
            encodedData[encodedIndex++] = ENCODE_TABLE[k << 4];
            encodedData[encodedIndex++] = PAD_CHAR;
            encodedData[encodedIndex++] = PAD_CHAR;
        } else if (fewerThan24bits == BITS_PER_TWO_BYTES) {
            byte b1 = binaryData[dataIndex++];
            byte b2 = binaryData[dataIndex];
            byte l = (byte) (b2 & 0x0f);
            byte k = (byte) (b1 & 0x03);
            byte b1Unsigned = (b1 & SIGN) == 0 ? (byte) (b1 >> 2) : ((byte) (b1 >> 2 ^ 0xc0));
            byte b2Unsigned = (b2 & SIGN) == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xf0);
            encodedData[encodedIndex++] = ENCODE_TABLE[b1Unsigned];
            encodedData[encodedIndex++] = ENCODE_TABLE[b2Unsigned | (k << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
            encodedData[encodedIndex++] = PAD_CHAR;
        }

        return new String(encodedData);

    }

    /**
     * Decodes base64 data into octets
     *
     * @param base64Data String containing Base64 data
     * @return Array containing decoded data.
     */
    public static byte[] decode(String base64Data) {
        if (base64Data == null) {
            return null;
        }
        char[] base64CharsArray = base64Data.toCharArray();
        int numberQuadruple = stripWhitespace(base64CharsArray);

        if (numberQuadruple % CHARS_PER_GROUP != 0) {
            return null;//Base64 string length should be multiples of four
        }

        if (numberQuadruple == 0) {
            return new byte[0];
        }

        int numberTriplets = numberQuadruple / CHARS_PER_GROUP;
        int ptrDecodedBuffer = 0;
        int ptrBase64 = 0;
        byte[] result = new byte[numberTriplets * 3];
        // all groups except the last one contain no pad chars
        for (int i = 0; i < numberTriplets - 1; i++) {
            if (!isBase64Char(base64CharsArray[ptrBase64]) || !isBase64Char(base64CharsArray[ptrBase64 + 1])
                    || !isBase64Char(base64CharsArray[ptrBase64 + 2]) || !isBase64Char(base64CharsArray[ptrBase64 + 3])) {
                return null; //some invalid thing exist, abort
            }
            int char1 = DECODE_TABLE[base64CharsArray[ptrBase64++]];
            int char2 = DECODE_TABLE[base64CharsArray[ptrBase64++]];
            int char3 = DECODE_TABLE[base64CharsArray[ptrBase64++]];
            int char4 = DECODE_TABLE[base64CharsArray[ptrBase64++]];
            byte b1 = (byte) ((char1 << 2) | ((char2 >> 4)));
            byte b2 = (byte) ((char2 & 0x0f) << 4 | (0xf & (char3 >> 2)));
            byte b3 = (byte) ((char3 << 6) | char4);
            result[ptrDecodedBuffer++] = b1;
            result[ptrDecodedBuffer++] = b2;
            result[ptrDecodedBuffer++] = b3;
        }
        //deal with the last four points
        char char1 = base64CharsArray[ptrBase64++];
        char char2 = base64CharsArray[ptrBase64++];
        if (!(isBase64Char(char1) && isBase64Char(char2))) {
            return null;//Invalid trailing chars exist, abort
        }
        int i1 = DECODE_TABLE[char1];
        int i2 = DECODE_TABLE[char2];
        char char3 = base64CharsArray[ptrBase64++];
        char char4 = base64CharsArray[ptrBase64++];
        if (isBase64Char(char3) && isBase64Char(char4)) {
            int i3 = DECODE_TABLE[char3];
            int i4 = DECODE_TABLE[char4];
            result[ptrDecodedBuffer++] = (byte) ((i1 << 2) | ((i2 >> 4)));
            result[ptrDecodedBuffer++] = (byte) ((i2 & 0x0f) << 4 | (0xf & (i3 >> 2)));
            result[ptrDecodedBuffer++] = (byte) ((i3 << 6) | i4);
        } else {
            if (isPad(char3) && isPad(char4)) { //two pads exist
                if ((i2 & 0x0f) != 0) {
                    return null; //invalid char
                }
                byte[] tmp = new byte[ptrDecodedBuffer + 1];
                System.arraycopy(result, 0, tmp, 0, ptrDecodedBuffer);
                tmp[ptrDecodedBuffer] = (byte) ((i1 << 2) | ((i2 >> 4)));
                return tmp;
            } else if (isBase64Char(char3) && isPad(char4)) { //one pad exists
                int i3 = DECODE_TABLE[char3];
                if ((i3 & 0x03) != 0) {
                    return null;// invalid trailing bits
                }
                byte[] tmp = new byte[ptrDecodedBuffer + 2];
                System.arraycopy(result, 0, tmp, 0, ptrDecodedBuffer);
                tmp[ptrDecodedBuffer++] = (byte) ((i1 << 2) | ((i2 >> 4)));
                tmp[ptrDecodedBuffer++] = (byte) ((i2 & 0x0f) << 4 | (0xf & (i3 >> 2)));
                return tmp;
            } else {
                return null;
            }
        }
        return result;
    }

    /**
     * Removes whitespace from the Base64 characters in place, as a preparation for decoding
     *
     * @param octetArray characters to compact
     * @return number of remaining characters
     */
    private static int stripWhitespace(char[] octetArray) {
        if (octetArray == null) {
            return 0;
        }
        int len = octetArray.length;
        int i = 0;
        int stripCharNum = 0;
        for (; i < len; i++) {
            if (!isWhitespace(octetArray[i])) {
                octetArray[stripCharNum++] = octetArray[i];
            }
        }
        return stripCharNum;
    }

}
