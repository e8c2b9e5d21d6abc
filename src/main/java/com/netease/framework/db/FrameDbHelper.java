/*
 * Owns the SQLite database file behind FrameProvider. A single shared helper creates the
 * preference table, indexed on its key and belongto columns, and the collector table the first
 * time the database file is opened. FrameProvider gets it through getInstance and opens it in its
 * own onCreate, which is when table creation runs. AUTHORITY is also used by both column classes
 * to build their content URIs.
 */
package com.netease.framework.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 使用prvider需要配置{@link #AUTHORITY}
 *
 */
public class FrameDbHelper extends SQLiteOpenHelper {

    /**
     * 数据库名称
     */
    private static final String DATABASE_NAME = "framedb.db";

    /**
     * 数据库版本号
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * provider的authority，适当修改之。
     */
    public static final String AUTHORITY = "com.netease.project.framedb";

    private static FrameDbHelper instance = null;

    /**
     * Builds one helper per process on first use; synchronized so that concurrent first calls
     * create only one. The context from the first call is kept, and later contexts are ignored.
     */
    public synchronized static FrameDbHelper getInstance(Context context) {
        if(instance == null) {
            instance = new FrameDbHelper(context);
        }
        return instance;
    }

    private FrameDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Called only from onUpgrade; errors are printed, not thrown, so the onCreate that follows
     * still runs.
     */
    private void dropTables(SQLiteDatabase db) {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + CollectorColumns.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + PreferenceColumns.TABLE_NAME);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Any SQLiteException is printed and swallowed, so the statements after a failing one are
        // skipped and the caller is not told.
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("CREATE TABLE ").append(PreferenceColumns.TABLE_NAME).append(" (")
                    .append(PreferenceColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                    .append(PreferenceColumns.BELONG_TO).append(" TEXT,")
                    .append(PreferenceColumns.KEY).append(" TEXT NOT NULL,")
                    .append(PreferenceColumns.VALUE).append(" TEXT")
                    .append(");");
            db.execSQL(sb.toString());

            // Each statement is run on its own, so the builder must be emptied, or the next SQL
            // would be appended to the previous one.
            sb.delete(0, sb.length());
            sb.append("CREATE INDEX key_idx ON ")
                    .append(PreferenceColumns.TABLE_NAME)
                    .append("(")
                    .append(PreferenceColumns.KEY)
                    .append(");");
            db.execSQL(sb.toString());

            sb.delete(0, sb.length());
            sb.append("CREATE INDEX belong_idx ON ")
                    .append(PreferenceColumns.TABLE_NAME)
                    .append("(")
                    .append(PreferenceColumns.BELONG_TO)
                    .append(");");
            db.execSQL(sb.toString());

            sb.delete(0, sb.length());

            sb.delete(0, sb.length());
            sb.append("CREATE TABLE ").append(CollectorColumns.TABLE_NAME).append(" (")
                    .append(CollectorColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                    .append(CollectorColumns.COLUMN_NAME).append(" TEXT")
                    .append(");");
            db.execSQL(sb.toString());
            sb.delete(0, sb.length());

        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the version a database comes from is checked. For example, raising DATABASE_VERSION
        // to 2 sends a version-1 database to case 1, which keeps its data, while any other old
        // version falls to default, which drops both tables and recreates them empty.
        switch (oldVersion) {
        case 1:
            // version is 1 do nothing
            break;
        default:
            // for future use
            dropTables(db);
            this.onCreate(db);
        }
    }

}
