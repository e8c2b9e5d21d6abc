/*
 * Wraps Android SharedPreferences in static typed get and put helpers, which SettingPrefs builds
 * on. Every call finds its store through getPrefs, which reads the shared static prefsName, so
 * setPrefsName switches the file for every later read and write in the process.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class SharedPrefs {
	/**
	 * Null or empty selects the default preference file; any other value names a private file.
	 */
	protected static String prefsName = null;

	public static SharedPreferences getPrefs(Context context) {
		return TextUtils.isEmpty(prefsName) ? PreferenceManager.getDefaultSharedPreferences(context) : context
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	/**
	 * Data written under the previous name stays in that file and is not copied over.
	 */
	public static void setPrefsName(String prefsName) {
		SharedPrefs.prefsName = prefsName;
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getPrefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		// commit() writes synchronously on the calling thread, and its boolean result is dropped,
		// so a failed write goes unnoticed here.
		getPrefs(context).edit().putBoolean(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		return getPrefs(context).getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		getPrefs(context).edit().putInt(key, value).commit();
	}

	public static float getFloat(Context context, String key, float defValue) {
		return getPrefs(context).getFloat(key, defValue);
	}

	public static void putFloat(Context context, String key, float value) {
		getPrefs(context).edit().putFloat(key, value).commit();
	}

	public static long getLong(Context context, String key, long defValue) {
		return getPrefs(context).getLong(key, defValue);
	}

	public static void putLong(Context context, String key, long value) {
		getPrefs(context).edit().putLong(key, value).commit();
	}

	public static void putString(Context context, String key, String value) {
		getPrefs(context).edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return getPrefs(context).getString(key, defValue);
	}

	public static void remove(Context context, String key) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.remove(key).commit();
	}

}
