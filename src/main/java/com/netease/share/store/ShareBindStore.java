/*
 * Static entry point for bind storage that forwards each call to one SqliteShareBindDao. A null
 * key turns every call into a no-op: queries and findBind return null instead of a cursor or bind,
 * so callers must check for null, and moveBinds needs both keys non-null.
 */
package com.netease.share.store;

import android.database.Cursor;

import com.netease.share.ShareBind;
import com.netease.share.ShareType;

public class ShareBindStore {

	/**
	 * Created once at class load and shared by all callers.
	 */
	private static ShareBindDao dao = new SqliteShareBindDao();
	
	public static Cursor queryBinds(String key) {
		return key != null ? dao.queryBinds(key) : null;
	}
	
	public static void saveBind(String key, ShareBind bind) {
		if (key != null)
			dao.saveBind(key, bind);
	}
	
	public static void deleteBind(String key, ShareType platform) {
		if (key != null)
			dao.deleteBind(key, platform);
	}
	
	public static void moveBinds(String fromKey, String toKey) {
		if (fromKey != null && toKey != null)
			dao.moveBinds(fromKey, toKey);
	}
	
	public static Cursor queryActiveBinds(String key) {
		return key != null ? dao.queryActiveBinds(key) : null;
	}
	
	public static ShareBind findBind(String key, ShareType platform) {
		return key != null ? dao.findBind(key, platform) : null;
	}
	
	public static void updateBind(String key, ShareBind bind) {
		if (key != null)
			dao.updateBind(key, bind);
	}

	public static void deleteAllBinds(String key) {
		if (key != null)
			dao.deleteAllBinds(key);
	}
}
