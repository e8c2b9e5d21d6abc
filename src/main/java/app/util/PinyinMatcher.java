/*
 * Wraps a pinyin converter singleton to transliterate, match, compare and index Chinese strings,
 * alongside regex checks on ASCII letters and digits. Conversions take a Context, passed through
 * to the converter.
 */
package app.util;

import android.content.Context;

import java.util.regex.Pattern;

/**
 * 
 * 工具类，字符串匹配
 * 
 */
public class PinyinMatcher {

    /**
     * 将一个中文字符串转换成拼音字符串
     */
    public static String toPinyin(Context c, String str) {
        com.netease.util.PinyinConverter converter = com.netease.util.PinyinConverter.getInstance();
        return converter.toPinyin(c, str);
    }

    /**
     * Only str2 is converted to pinyin; str1 goes to the converter's match as given.
     */
    public static boolean samePinyin(Context c, String str1, String str2) {
        return com.netease.util.PinyinConverter.matches(str1, str2, toPinyin(c, str2));
    }

    public static boolean isDigits(String str) {
        // Each call compiles the pattern anew, and matches() needs the whole string to fit, so an
        // empty string gives false.
        return Pattern.compile("[0-9]+").matcher(str).matches();
    }

    public static boolean matchPinyin(String name, String key, String py) {
        return com.netease.util.PinyinConverter.matches(name, key, py);
    }

    /**
     * 比较2个字符串的拼音
     */
    public static int comparePinyin(Context context, String ch1, String ch2) {
        String py1 = com.netease.util.PinyinConverter.getInstance().toPinyin(context, ch1);
        String py2 = com.netease.util.PinyinConverter.getInstance().toPinyin(context, ch2);

        return com.netease.util.PinyinConverter.compare(ch1, py1, ch2, py2);
    }

    public static String getInitial(Context context, String str) {
        // Null or empty input maps to "#"; otherwise only the first character is looked up.
        if (str == null || str.length() == 0) {
            return "#";
        }
        return Character.toString(com.netease.util.PinyinConverter.getInstance().getFirstLetter(context, str.charAt(0)));
    }

    public static boolean isLetters(String str) {
        return Pattern.compile("[a-zA-Z]+").matcher(str).matches();
    }

    public static boolean isAlphanumeric(String str) {
        return Pattern.compile("[a-zA-Z0-9]+").matcher(str).matches();
    }

}
