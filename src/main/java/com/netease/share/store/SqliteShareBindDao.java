/*
 * Keeps binds in the SQLite table described by ShareBindContract, opened through a lazily created
 * ShareBindDbHelper shared by every instance. Each write runs in its own transaction and notifies
 * observers of CONTENT_URI when rows changed, while moveBinds notifies every time. queryBinds and
 * queryActiveBinds return open cursors over ShareBind.COLUMNS sorted by platform type, which the
 * caller must close; findBind closes its own cursor.
 */
package com.netease.share.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.netease.app.AppContext;
import com.netease.share.ShareBind;
import com.netease.share.ShareType;

public class SqliteShareBindDao implements ShareBindDao {

	/**
	 * Static, so one helper and through it one database serve all instances; it is created on the
	 * first call to openWritableDb.
	 */
	private static SQLiteOpenHelper dbHelper;
	
	private static SQLiteDatabase openWritableDb() {
		
		if (dbHelper == null) {
			dbHelper = new ShareBindDbHelper(AppContext.process());
		}
		// SQLiteOpenHelper keeps the opened database and returns it on later calls; the first call
		// creates or upgrades the table through ShareBindDbHelper.
		return dbHelper.getWritableDatabase();
	}
	
	/**
	 * Leaves out skey, json, data1 and data2: saveBind adds skey itself, and updateBind keeps the
	 * matched row's skey because the column is absent.
	 */
	private static ContentValues toContentValues(ShareBind	bind) {
		ContentValues	values = new ContentValues();
		values.put(ShareBindContract.COLUMN_TYPE, bind.getPlatform().getValue());
		values.put(ShareBindContract.COLUMN_ACCESS_TOKEN, bind.getAccessToken());
		values.put(ShareBindContract.COLUMN_REFRESH_TOKEN, bind.getRefreshToken());
		
		values.put(ShareBindContract.COLUMN_EXPIRES, bind.getExpires());
		values.put(ShareBindContract.COLUMN_BIND_TIME, bind.getBindTime());		
		
		values.put(ShareBindContract.COLUMN_NAME, bind.getName());
		values.put(ShareBindContract.COLUMN_PROFILE, bind.getProfile());
		values.put(ShareBindContract.COLUMN_DOMAIN, bind.getDomain());
		values.put(ShareBindContract.COLUMN_USER_ID, bind.getUserId());
		values.put(ShareBindContract.COLUMN_STATE, bind.getState());
		
		return values;
	}

	@Override
	public Cursor queryBinds(String key) {
		String selection = ShareBindContract.COLUMN_SKEY + "=?";
		String[] selectionArgs = new String[]{key};
		String sortOrder = ShareBindContract.COLUMN_TYPE + " asc";
		// Filtering on skey alone returns every bind under the key, inactive ones included.
		Cursor cursor = openWritableDb().query(ShareBindContract.TABLE_NAME, ShareBind.COLUMNS, selection, selectionArgs, null, null, sortOrder);
		return cursor;
	}

	@Override
	public void saveBind(String key, ShareBind bind) {
		long rowid = -1;
		SQLiteDatabase db = openWritableDb();
		db.beginTransaction();
		try {
			ContentValues values = toContentValues(bind);
			values.put(ShareBindContract.COLUMN_SKEY, key);
			// A plain insert still replaces an existing row with the same skey and type because
			// the table constraint resolves conflicts with REPLACE; insert returns -1 when the row
			// could not be written.
			rowid = db.insert(ShareBindContract.TABLE_NAME, null, values);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		// Observers hear of the change only after the transaction has ended and only when a row id
		// came back.
		if (rowid != -1)
			AppContext.process().getContentResolver().notifyChange(ShareBindContract.CONTENT_URI, null);		
	}
	
	@Override
	public void deleteBind(String key, ShareType type) {
		// Only the key is a bound argument; the platform value is written into the clause
		// directly.
		String whereClause = ShareBindContract.COLUMN_SKEY + "=?" + " AND " + ShareBindContract.COLUMN_TYPE + "=" + type.getValue();
		String[]	whereArgs = new String[]{key};		
		int deleted = 0;
		SQLiteDatabase db = openWritableDb();
		db.beginTransaction();
		try {
			deleted = db.delete(ShareBindContract.TABLE_NAME, whereClause, whereArgs);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}		
		if (deleted > 0)
			AppContext.process().getContentResolver().notifyChange(ShareBindContract.CONTENT_URI, null);
	}
	
	// Copies the binds of fromKey to toKey, keeping binds that toKey already has.
	@Override
	public void moveBinds(String fromKey, String toKey) {
		StringBuilder sql = new StringBuilder();
		SQLiteDatabase	db;

		db = openWritableDb();

		// Builds one INSERT OR IGNORE ... SELECT that copies each row of fromKey with skey set to
		// toKey. The statement's OR IGNORE overrides the table's ON CONFLICT REPLACE, so a row
		// that would clash with an existing (toKey, type) pair is skipped instead of replacing it,
		// and rows under fromKey stay where they are.
		sql.append("INSERT OR IGNORE INTO ").append(ShareBindContract.TABLE_NAME).append('(');
		sql.append(ShareBindContract.COLUMN_SKEY).append(',');
		sql.append(ShareBindContract.COLUMN_TYPE).append(',');
		sql.append(ShareBindContract.COLUMN_ACCESS_TOKEN).append(',');
		sql.append(ShareBindContract.COLUMN_REFRESH_TOKEN).append(',');
		sql.append(ShareBindContract.COLUMN_NAME).append(',');
		sql.append(ShareBindContract.COLUMN_DOMAIN).append(',');
		sql.append(ShareBindContract.COLUMN_PROFILE).append(',');
		
		sql.append(ShareBindContract.COLUMN_USER_ID).append(',');		
		sql.append(ShareBindContract.COLUMN_JSON).append(',');

		sql.append(ShareBindContract.COLUMN_EXPIRES).append(',');
		sql.append(ShareBindContract.COLUMN_BIND_TIME).append(',');
		sql.append(ShareBindContract.COLUMN_JSON).append(',');
		
		sql.append(ShareBindContract.COLUMN_STATE).append(',');
		sql.append(ShareBindContract.COLUMN_DATA1).append(',');
		sql.append(ShareBindContract.COLUMN_DATA2);

		sql.append(')');
		// The SELECT list must stay in the same order as the column list above, since values are
		// matched to columns by position.
		sql.append(" SELECT ");
		// Both keys are quoted with sqlEscapeString because execSQL gets no bind arguments here;
		// toKey is selected as a literal for each copied row.
		sql.append(DatabaseUtils.sqlEscapeString(toKey)).append(',');
		sql.append(ShareBindContract.COLUMN_TYPE).append(',');

		sql.append(ShareBindContract.COLUMN_ACCESS_TOKEN).append(',');
		sql.append(ShareBindContract.COLUMN_REFRESH_TOKEN).append(',');
		sql.append(ShareBindContract.COLUMN_NAME).append(',');
		sql.append(ShareBindContract.COLUMN_DOMAIN).append(',');
		sql.append(ShareBindContract.COLUMN_PROFILE).append(',');
		sql.append(ShareBindContract.COLUMN_USER_ID).append(',');
		sql.append(ShareBindContract.COLUMN_JSON).append(',');
		sql.append(ShareBindContract.COLUMN_EXPIRES).append(',');
		sql.append(ShareBindContract.COLUMN_BIND_TIME).append(',');
		sql.append(ShareBindContract.COLUMN_JSON).append(',');
		sql.append(ShareBindContract.COLUMN_STATE).append(',');
		sql.append(ShareBindContract.COLUMN_DATA1).append(',');
		sql.append(ShareBindContract.COLUMN_DATA2);

		sql.append(" FROM ").append(ShareBindContract.TABLE_NAME);
		sql.append(" WHERE ").append(ShareBindContract.COLUMN_SKEY).append('=').append(DatabaseUtils.sqlEscapeString(fromKey));

		db.beginTransaction();
		try {
			db.execSQL(sql.toString());
			db.setTransactionSuccessful();			
		} finally {
			db.endTransaction();
		}
		// Sent even when no row was copied.
		AppContext.process().getContentResolver().notifyChange(ShareBindContract.CONTENT_URI, null);
	}
	
	@Override
	public Cursor queryActiveBinds(String key) {
		// A state of zero or more counts as active; rows with a negative state are left out.
		String selection = ShareBindContract.COLUMN_SKEY + "=?" + " AND " + ShareBindContract.COLUMN_STATE + ">=0";
		String[] selectionArgs = new String[]{key};
		String sortOrder = ShareBindContract.COLUMN_TYPE + " asc";
		Cursor cursor = openWritableDb().query(ShareBindContract.TABLE_NAME, ShareBind.COLUMNS, selection, selectionArgs, null, null, sortOrder);
		return cursor;
	}
	
	@Override
	public ShareBind findBind(String key, ShareType type) {
		ShareBind	bind = null;
		String selection = ShareBindContract.COLUMN_SKEY + "=?" + " AND " + ShareBindContract.COLUMN_TYPE + "=" + type.getValue();
		String[] selectionArgs = new String[]{key};
		// Key and type together match at most one row because of the unique constraint.
		Cursor cursor = openWritableDb().query(ShareBindContract.TABLE_NAME, ShareBind.COLUMNS, selection, selectionArgs, null, null, null);
		if (cursor != null) {
			// Only the first row is read; an empty result gives null.
			if (cursor.moveToFirst())
				bind = new ShareBind(cursor, 0);
			cursor.close();
		}
		return bind;
	}

	@Override
	public void updateBind(String key, ShareBind values) {
		String whereClause = ShareBindContract.COLUMN_SKEY + "=?" + " AND " + ShareBindContract.COLUMN_TYPE + "=" + values.getPlatform().getValue();
		String[]	whereArgs = new String[]{key};		
		int updated = 0;
		SQLiteDatabase db = openWritableDb();
		db.beginTransaction();
		try {
			// Changes only an existing row: if no bind exists for this key and platform, nothing
			// is written and no notification is sent.
			updated = db.update(ShareBindContract.TABLE_NAME, toContentValues(values), whereClause, whereArgs);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}		
		if (updated > 0)
			AppContext.process().getContentResolver().notifyChange(ShareBindContract.CONTENT_URI, null);
	}
	
	@Override
	public void deleteAllBinds(String key) {
		String whereClause = ShareBindContract.COLUMN_SKEY + "=?";
		String[]	whereArgs = new String[]{key};		
		int deleted = 0;
		SQLiteDatabase db = openWritableDb();
		db.beginTransaction();
		try {
			// Removes every row under the key in one statement, whatever its platform or state.
			deleted = db.delete(ShareBindContract.TABLE_NAME, whereClause, whereArgs);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}		
		if (deleted > 0)
			AppContext.process().getContentResolver().notifyChange(ShareBindContract.CONTENT_URI, null);
	}
}
