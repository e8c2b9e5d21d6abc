/*
 * Operations for share binds grouped under a string key; each implementation shown keeps at most
 * one bind per key and platform, and queries return cursors over ShareBind.COLUMNS.
 */
package com.netease.share.store;

import android.database.Cursor;

import com.netease.share.ShareBind;
import com.netease.share.ShareType;

public interface ShareBindDao {
	public Cursor queryBinds(String key);
	public void saveBind(String key, ShareBind bind);
	public void deleteBind(String key, ShareType platform);
	public void moveBinds(String fromKey, String toKey);
	public Cursor queryActiveBinds(String key);
	public ShareBind findBind(String key, ShareType platform);
	public void updateBind(String key, ShareBind values);
	public void deleteAllBinds(String key);
}
