/*
 * Static string helpers: null-or-empty checks with fallback values, lower-casing a map value, and
 * comparing dot-separated numeric version names.
 */
package com.quaneno.commonlib.util;

import android.text.TextUtils;

import java.util.Map;

/**
 * StringUtil
 * 
 */
public class StringUtil {

	/** constructor */
	private StringUtil() {

	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static String getValue(String aInfo, String aValue) {
		return isEmpty(aInfo) ? aValue : aInfo;
	}

	public static String getValueByDefault(String aInfo){
		// Falls back to the literal text "defaultValue" when aInfo is null or has length 0.
		return getValue(aInfo, "defaultValue");
	}

	public static String getValue(String aInfo) {
		return getValue(aInfo, "");
	}

	/**
	 * 从Map中获取对应key的value，但是转换所有大写的字母为小写。
	 *
	 * @param pMapParams
	 * @param key
	 * @return
	 */
	public static String getStringToLowerCase(final Map<String, String> pMapParams, String key) {
		// A null map throws NullPointerException; a missing key returns null; lower-casing uses
		// the default locale.
		String value = pMapParams.get(key);
		if (!TextUtils.isEmpty(value)) {
			value = value.toLowerCase();
		}
		return value;
	}

	/**
	 * 比较版本名称，近作为升级时候的版本比较使用，请勿用于其他地方。
	 * 如果newVersionName为空，返回1。
	 *
	 * @param oldVersionName
	 * @param newVersionName
	 * @see -1 如果newVersionName大于oldVersionName，则返回-1，意思是请升级
	 * @see 0 如果newVersionName等于oldVersionName，则返回0，意思是版本相同
	 * @see 1 如果newVersionName小于oldVersionName，则返回1
	 * @return 1、0、-1，见上文
	 */
	public static int compareVersionNames(String oldVersionName, String newVersionName) {
		int res = 0;
		if(TextUtils.isEmpty(newVersionName)) {
			return 1;
		}

		if(TextUtils.isEmpty(oldVersionName)) {
			oldVersionName = "0.0.0";//如果用户没有传小版本号，我们认为为0.0.0
		}

		// Each dot-separated segment must parse as an int, or Integer.valueOf throws
		// NumberFormatException; "1.2.3" against "1.10" stops at 2 < 10 and returns -1.
		String[] oldNumbers = oldVersionName.split("\\.");
		String[] newNumbers = newVersionName.split("\\.");
		int minLength = Math.min(oldNumbers.length, newNumbers.length);
		//对两个字符串从左往右进行比较
		for(int i = 0; i < minLength; i++) {
			int oldNum = Integer.valueOf(oldNumbers[i]);
			int newNum = Integer.valueOf(newNumbers[i]);

			if (oldNum < newNum) {
				res = -1;
				break;
			} else if (oldNum > newNum) {
				res = 1;
				break;
			}
		}

		//如果可以有个比较的结果直接返回
		if(res != 0) {
			return res;
		}

		//如果新老版本逐个比较都一样，则有可能通过版本号的长度来判定
		if(oldNumbers.length != newNumbers.length) {
			if(oldNumbers.length > newNumbers.length) {
				res = 1;
			} else {
				res = -1;
			}
		}

		return res;

	}
}
