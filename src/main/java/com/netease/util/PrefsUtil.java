/*
 * Single helper for saving SharedPreferences edits across API levels.
 */
package com.netease.util;

import android.content.SharedPreferences;
import android.os.Build;

public class PrefsUtil {
	/**
	 * Gingerbread起用apply异步写入，更早的系统用commit
	 */
	public static void commit(SharedPreferences.Editor editor) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			editor.apply();
		} else {
			editor.commit();
		}
	}
}
