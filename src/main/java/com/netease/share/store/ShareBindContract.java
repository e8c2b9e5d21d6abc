/*
 * Names the share bind table, its columns and the content URI that SqliteShareBindDao notifies
 * after writes. ShareBindDbHelper creates the table from these column names and SqliteShareBindDao
 * builds its queries from them, so renaming a column changes the stored schema.
 */
package com.netease.share.store;

import android.net.Uri;

public interface ShareBindContract {
	static final String	TABLE_NAME = "share_bind";
	
	static final String	COLUMN_SKEY = "skey";
	static final String	COLUMN_TYPE = "type";
	static final String	COLUMN_ACCESS_TOKEN = "access_t";
	static final String	COLUMN_REFRESH_TOKEN = "refresh_t";

	static final String	COLUMN_EXPIRES = "expires";
	static final String	COLUMN_BIND_TIME = "bind_t";
	static final String	COLUMN_NAME = "name";
	static final String	COLUMN_USER_ID	= "userid";
	static final String	COLUMN_PROFILE = "profile";
	static final String	COLUMN_DOMAIN = "domain";
	static final String	COLUMN_STATE = "state";
	static final String	COLUMN_JSON = "json";
	static final String	COLUMN_DATA1 = "data1";
	static final String	COLUMN_DATA2 = "data2";
	
	static final Uri CONTENT_URI = Uri.parse("content://shareb/" + TABLE_NAME);

}
