/*
 * Stores each bind as a JSON string in a private SharedPreferences file, under the name key + "_"
 * + platform value, so there is one entry per key and platform. Reads scan every entry with that
 * prefix and parse it, dropping values that are not strings or not valid JSON. Cursor queries
 * build in-memory MatrixCursor rows from ShareBind.COLUMNS, and writes use commit, so they finish
 * before returning.
 */
package com.netease.share.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.text.TextUtils;

import com.netease.app.AppContext;
import com.netease.share.ShareBind;
import com.netease.share.ShareType;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefsShareBindDao implements ShareBindDao {
	
	private static final String PREFS_NAME = "share_bind";
	
	private static final String KEY_SEPARATOR = "_";
	
	private static SharedPreferences getPrefs() {
		return AppContext.process().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
	
	/**
	 * The prefix includes the separator: for key "u1" and platform value 3 the entry name is
	 * "u1_3", and loadBinds("u1") matches names starting with "u1_".
	 */
	private List<ShareBind> loadBinds(String key) {
		List<ShareBind> binds = new LinkedList<ShareBind>();
		String preKey = key + KEY_SEPARATOR;
		Map<String, ?> values = getPrefs().getAll();
		if (values != null && values.size() > 0) {
			for (Map.Entry<String, ?> entry : values.entrySet()) {
				if (entry.getKey().startsWith(preKey)) {
					ShareBind bind = null;
					Object value = entry.getValue();
					if (value != null && value instanceof String) {
						// A value that fails to parse is skipped silently, so the list can hold
						// fewer binds than there are matching entries.
						try {
							JSONObject json = new JSONObject((String)value);
							bind = new ShareBind(json, 0);
							binds.add(bind);
						} catch (JSONException e) {
						}
					}
				}
			}
		}
		return binds;
	}


	@Override
	public Cursor queryBinds(String key) {
		MatrixCursor cursor = new MatrixCursor(ShareBind.COLUMNS);
		
		List<ShareBind> binds = loadBinds(key);
		if (binds.size() > 0) {
			// getAll gives no order, so rows are sorted by ShareBind's own ordering before they go
			// into the cursor.
			Collections.sort(binds);
			for (ShareBind bind : binds) {
				cursor.addRow(bind.toValues());
			}
		}
		return cursor;
	}

	@Override
	public void saveBind(String key, ShareBind bind) {
		StringBuffer sb = new StringBuffer();
		sb.append(key).append(KEY_SEPARATOR).append(bind.getPlatform().getValue());
		// The same key and platform always map to the same entry name, so saving again overwrites
		// the earlier bind.
		getPrefs().edit().putString(sb.toString(), bind.toJson()).commit();
	}

	@Override
	public void deleteBind(String key, ShareType platform) {
		StringBuffer sb = new StringBuffer();
		sb.append(key).append(KEY_SEPARATOR).append(platform.getValue());
		getPrefs().edit().remove(sb.toString()).commit();
	}

	@Override
	public void moveBinds(String fromKey, String toKey) {
		List<ShareBind> binds = loadBinds(fromKey);
		if (binds.size() > 0) {
			for (ShareBind bind : binds) {
				// Only platforms missing under toKey are copied; binds already there are kept and
				// the fromKey entries are left in place.
				if (findBind(toKey, bind.getPlatform()) == null) {
					saveBind(toKey, bind);
				}
			}
		}		
	}

	@Override
	public Cursor queryActiveBinds(String key) {
		MatrixCursor cursor = new MatrixCursor(ShareBind.COLUMNS);
		
		List<ShareBind> binds = loadBinds(key);
		if (binds.size() > 0) {
			Collections.sort(binds);
			for (ShareBind bind : binds) {
				// Only binds for which isBound is true reach the cursor.
				if (bind.isBound())
					cursor.addRow(bind.toValues());
			}
		}
		return cursor;
	}

	@Override
	public ShareBind findBind(String key, ShareType platform) {
		ShareBind	bind = null;
		StringBuffer sb = new StringBuffer();
		sb.append(key).append(KEY_SEPARATOR).append(platform.getValue());
		String json = getPrefs().getString(sb.toString(), null);
		// A missing or empty entry gives null, as does one that is not valid JSON.
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				bind = new ShareBind(jsonObject, 0);
			} catch (JSONException e) {
			}
		}
		return bind;
	}

	@Override
	public void updateBind(String key, ShareBind values) {
		// Identical to saveBind, so it also writes a bind that did not exist before.
		saveBind(key, values);
	}

	@Override
	public void deleteAllBinds(String key) {
		// Only entries that loadBinds could parse are removed, with one commit per platform.
		List<ShareBind> binds = loadBinds(key);
		if (binds.size() > 0) {
			for (ShareBind bind : binds) {
				deleteBind(key, bind.getPlatform());
			}
		}
	}

}
