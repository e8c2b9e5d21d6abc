/*
 * Opens and creates the http_cache.db SQLite file and defines the hcache schema. One shared
 * instance is kept, bound to the Context of its first caller, and the provider obtains it through
 * getInstance. A version change drops and rebuilds the table, so cached metadata does not survive
 * schema upgrades.
 */
package com.netease.http.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.netease.db.provider.DBOpenHelper;
import com.netease.util.ColumnDef;

import java.util.LinkedList;
import java.util.List;

public class HttpCacheDBHelper extends DBOpenHelper {
    private static final int DATABASE_VERSION = 1;

    private static HttpCacheDBHelper instance = null;

    public HttpCacheDBHelper(Context context) {
        super(context, DatabaseCacheStore.DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * Lazy singleton; once an instance exists, later Context arguments are ignored.
     */
    public static HttpCacheDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new HttpCacheDBHelper(context);
        }
        return instance;
    }

    private void createCacheTable(SQLiteDatabase db) {
        List<ColumnDef> columnDef = new LinkedList<ColumnDef>();

        columnDef.add(new ColumnDef("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"));
        columnDef.add(new ColumnDef(CacheColumns.COLUMN_URL, "TEXT NOT NULL"));
        columnDef.add(new ColumnDef(CacheColumns.COLUMN_LAST_MODIFY, "TEXT"));
        columnDef.add(new ColumnDef(CacheColumns.COLUMN_LENGTH, "INTEGER"));
        columnDef.add(new ColumnDef(CacheColumns.COLUMN_CONTENT_TYPE, "TEXT"));
        columnDef.add(new ColumnDef(CacheColumns.COLUMN_ETAG, "TEXT"));
        columnDef.add(new ColumnDef(CacheColumns.COLUMN_EXPIRES_STRING, "TEXT"));
        columnDef.add(new ColumnDef(CacheColumns.COLUMN_EXPIRES, "INTEGER"));
        columnDef.add(new ColumnDef(CacheColumns.COLUMN_PATH, "TEXT"));
        columnDef.add(new ColumnDef(CacheColumns.COLUMN_ENCODING, "TEXT"));
        columnDef.add(new ColumnDef(CacheColumns.COLUMN_CHARSET, "TEXT"));
        columnDef.add(new ColumnDef(CacheColumns.COLUMN_MIME, "TEXT"));
        columnDef.add(new ColumnDef(CacheColumns.COLUMN_CACHE_TYPE, "INTEGER"));
        columnDef.add(new ColumnDef(CacheColumns.COLUMN_DATA, "TEXT"));

        // The unique constraint with REPLACE keeps one row per url, which DatabaseCacheStore.put
        // relies on to overwrite older entries.
        createTableWithColumns(db, CacheColumns.TABLE_NAME, columnDef, "UNIQUE (url) ON CONFLICT REPLACE");
    }

    @Override
    protected void clearDatabase(SQLiteDatabase db) {
        dropTables(db, CacheDBTables.TABLE_NAMES);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createCacheTable(db);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping before recreating discards every cached row rather than migrating it.
        dropTables(db, CacheDBTables.TABLE_NAMES);
        createCacheTable(db);

    }
}
