/*
 * Lazily created singleton wrapping pinyin4j with one fixed output format. toPinyin and
 * getFirstLetter convert text character by character, while matches and compare work on already
 * computed pinyin for search and sorting.
 */
package com.netease.util;

import android.content.Context;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * 汉字转拼音（由pinyin4j完成），用于排序、首字母分组和搜索
 */
public class PinyinConverter {
	private static PinyinConverter sInstance;

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinConverter() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// Output is lowercase, without tone marks, and ü is written as v.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static synchronized PinyinConverter getInstance() {
		if (sInstance == null) {
			sInstance = new PinyinConverter();
		}
		return sInstance;
	}

	private String charPinyin(char c) {
		try {
			// For a character with several readings only the first is used; non-Chinese characters
			// and errors give null.
			String[] py = PinyinHelper.toHanyuPinyinStringArray(c, format);
			if (py != null && py.length > 0) {
				return py[0];
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 汉字转为小写无声调拼音，其他字符原样保留
	 */
	public String toPinyin(Context context, String str) {
		if (str == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			String py = charPinyin(c);
			// Syllables are joined without separators, e.g. 中a gives zhonga.
			sb.append(py != null ? py : String.valueOf(c));
		}
		return sb.toString();
	}

	/**
	 * 拼音首字母（大写）；字母取其大写，其他字符原样返回
	 */
	public char getFirstLetter(Context context, char c) {
		String py = charPinyin(c);
		if (py != null) {
			c = py.charAt(0);
		}
		return Character.toUpperCase(c);
	}

	/**
	 * key（不分大小写）出现在name或其拼音py中时为true
	 */
	public static boolean matches(String key, String name, String py) {
		// A null or empty key matches everything.
		if (key == null || key.length() == 0) {
			return true;
		}
		String k = key.toLowerCase();
		return (name != null && name.toLowerCase().contains(k)) || (py != null && py.toLowerCase().contains(k));
	}

	/**
	 * 先比较拼音（不分大小写），相同时再比较原字符串
	 */
	public static int compare(String s1, String py1, String s2, String py2) {
		// String.valueOf makes a null argument compare as the text "null".
		int ret = String.valueOf(py1).compareToIgnoreCase(String.valueOf(py2));
		return ret != 0 ? ret : String.valueOf(s1).compareTo(String.valueOf(s2));
	}
}
