/*
 * Creates and upgrades the SQLite file that holds share binds: one table with an autoincrement
 * _id, the text and integer columns named in ShareBindContract, and a unique (skey, type) pair.
 * onCreate and onUpgrade both build the table through createTable, and an upgrade drops the table
 * first, so stored binds do not survive a version change.
 */
package com.netease.share.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.netease.db.provider.DBOpenHelper;
import com.netease.util.ColumnDef;

import java.util.LinkedList;
import java.util.List;

public class ShareBindDbHelper extends DBOpenHelper {

	private static final String DB_NAME = "db_share_bind.db";
	/**
	 * Raising this number makes onUpgrade run on existing databases, which discards every stored
	 * row.
	 */
	private static final int DB_VERSION = 2;
	
	public ShareBindDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	
	private void createTable(SQLiteDatabase db) {
		List<ColumnDef>	columns = new LinkedList<ColumnDef>();
		columns.add(new ColumnDef(BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT"));
		
		columns.add(new ColumnDef(ShareBindContract.COLUMN_SKEY, "TEXT"));

		columns.add(new ColumnDef(ShareBindContract.COLUMN_TYPE, "INTEGER"));		
		columns.add(new ColumnDef(ShareBindContract.COLUMN_NAME, "TEXT"));
		columns.add(new ColumnDef(ShareBindContract.COLUMN_USER_ID, "TEXT"));		
		columns.add(new ColumnDef(ShareBindContract.COLUMN_ACCESS_TOKEN, "TEXT"));		
		columns.add(new ColumnDef(ShareBindContract.COLUMN_REFRESH_TOKEN, "TEXT"));		

		columns.add(new ColumnDef(ShareBindContract.COLUMN_DOMAIN, "TEXT"));
		columns.add(new ColumnDef(ShareBindContract.COLUMN_PROFILE, "TEXT"));
		
		columns.add(new ColumnDef(ShareBindContract.COLUMN_EXPIRES, "INTEGER"));		
		columns.add(new ColumnDef(ShareBindContract.COLUMN_BIND_TIME, "INTEGER"));		
		columns.add(new ColumnDef(ShareBindContract.COLUMN_STATE, "INTEGER"));		
		columns.add(new ColumnDef(ShareBindContract.COLUMN_JSON, "TEXT"));		
		columns.add(new ColumnDef(ShareBindContract.COLUMN_DATA1, "TEXT"));
		columns.add(new ColumnDef(ShareBindContract.COLUMN_DATA2, "TEXT"));
		
		// The extra constraint makes an insert with an existing skey and type replace the old row
		// instead of failing; SqliteShareBindDao.saveBind depends on this to overwrite a bind.
		this.createTableWithColumns(db, ShareBindContract.TABLE_NAME, columns,
				"UNIQUE (" + ShareBindContract.COLUMN_SKEY + "," + ShareBindContract.COLUMN_TYPE + ") ON CONFLICT REPLACE");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops and recreates whatever oldVersion and newVersion are.
		dropTables(db, new String[]{ShareBindContract.TABLE_NAME});
		createTable(db);
	}
}
