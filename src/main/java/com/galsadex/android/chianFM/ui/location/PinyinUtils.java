/*
 * Converts Chinese text to pinyin with pinyin4j. toPinyin gives the full lowercase toneless
 * spelling and toPinyinInitials gives uppercase first letters, and both leave other characters as
 * they are.
 */
package com.galsadex.android.chianFM.ui.location;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
    /**
     * 取汉字的拼音
     */
    public static String toPinyin(String ChineseLanguage) {
        String pinyi = "";
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat defaultFormat = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        defaultFormat.setVCharType(net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_V);
        // Only the first character is tested against CJK ideographs, ASCII letters or underscore.
        // If it fails, as with "1号" or a leading space, the result is "", and an empty input
        // throws at substring(0, 1).
        Pattern p = Pattern.compile("^[\u4E00-\u9FA5A-Za-z_]+$");
        Matcher m = p.matcher(ChineseLanguage.substring(0, 1));
        if (m.find()) {
            // Trimming happens after the first-character check, so in practice it drops only
            // trailing blanks.
            char[] cl_chars = ChineseLanguage.trim().toCharArray();
            try {
                for (int i = 0; i < cl_chars.length; i++) {
                    if (Character.toString(cl_chars[i])
                            .matches("[\\u4E00-\\u9FA5]+")) {
                        // For a character with several readings the first one is taken. WITH_V
                        // writes the ü vowel as v, so "北京" gives "beijing" and "吕" gives "lv".
                        pinyi += net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(cl_chars[i], defaultFormat)[0];
                    } else {
                        // Letters, digits and other non-ideographs are appended unchanged, so "A市"
                        // gives "Ashi".
                        pinyi += Character.toString(cl_chars[i]);
                    }
                }
            } catch (BadHanyuPinyinOutputFormatCombination e1) {
                // On a format error the pinyin built so far is returned, cut off at the failing
                // character.
                e1.printStackTrace();
            }
        } else {
            pinyi = "";
        }
        return pinyi;
    }

    /**
     * 取汉字的首字母，是英文就直接返回，是汉字就返回拼音首字母
     */
    public static String toPinyinInitials(String ChineseLanguage) {
        // Unlike toPinyin, the input is not trimmed and there is no first-character check, so an
        // empty string simply returns "".
        char[] cl_chars = ChineseLanguage.toCharArray();
        String pinyi = "";
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < cl_chars.length; i++) {
            // Characters above 128 take the first letter of their first reading. ASCII, and a
            // character with no reading, pass through unchanged, so "A1" stays "A1".
            if (cl_chars[i] > 128) {
                try {
                    String[] readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(cl_chars[i], format);
                    // For "北京" the first readings are "BEI" and "JING", giving "BJ". A null or
                    // empty reading array keeps the original character.
                    pinyi += readings == null || readings.length == 0 ? cl_chars[i] : readings[0].charAt(0);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // If the format is rejected, this character adds nothing and the loop goes on
                    // with the next one.
                    e.printStackTrace();
                }
            } else {
                pinyi += cl_chars[i];
            }
        }
        return pinyi;
    }
}
