/*
 * Exposes the preference and collector tables through a content provider whose URIs are the bare
 * table paths under FrameDbHelper.AUTHORITY. Each write matches the URI to pick a table, runs
 * insert, update or delete on the shared helper's writable database inside a transaction, and then
 * notifies observers of that URI. Queries return cursors registered for the same URI, so those
 * notifications reach them. Selections and values come straight from callers such as
 * PreferenceUtil and CollectorStore.
 */
package com.netease.framework.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class FrameProvider extends ContentProvider {

    // UriMatcher stuff
    private static final int PREFERENCE_MATCH = 1;
    private static final int COLLECTOR_MATCH = 2;
    private static final UriMatcher URI_MATCHER;
    static {
        // match returns -1 for any URI not added below. Only the bare table paths are added, so a
        // URI with a row id appended, like the one insert returns, matches neither and reaches the
        // default branches.
        URI_MATCHER = new UriMatcher(-1);
        URI_MATCHER.addURI(FrameDbHelper.AUTHORITY, PreferenceColumns.TABLE_NAME,
                PREFERENCE_MATCH);
        URI_MATCHER.addURI(FrameDbHelper.AUTHORITY, CollectorColumns.TABLE_NAME,
                COLLECTOR_MATCH);
    }


    private FrameDbHelper dbHelper;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        int match = URI_MATCHER.match(uri);
        // An exception inside the try, including the one for an unknown URI, skips
        // setTransactionSuccessful, so endTransaction rolls the work back.
        db.beginTransaction();
        try {
            switch (match) {
            case PREFERENCE_MATCH:
                count = db.delete(PreferenceColumns.TABLE_NAME, selection, selectionArgs);
                break;
            case COLLECTOR_MATCH:
                count = db.delete(CollectorColumns.TABLE_NAME, selection, selectionArgs);
                break;
            default:
                throw new UnsupportedOperationException("Cannot delete that URL: " + uri);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Observers are told only when at least one row was removed; deleting from an empty table
        // sends nothing.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for either table.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int match = URI_MATCHER.match(uri);
        long id = 0;
        Uri result = null;
        db.beginTransaction();
        try {
            switch (match) {
            case PREFERENCE_MATCH:
                id = db.insert(PreferenceColumns.TABLE_NAME, null, values);
                // db.insert returns -1 on failure, which leaves result null; on success the new
                // row id is appended, e.g. id 5 gives .../preference/5.
                if (id > 0) {
                    result = ContentUris.withAppendedId(PreferenceColumns.CONTENT_URI, id);
                }
                break;
            case COLLECTOR_MATCH:
                id = db.insert(CollectorColumns.TABLE_NAME, null, values);
                if (id > 0) {
                    result = ContentUris.withAppendedId(CollectorColumns.CONTENT_URI, id);
                }
                break;
            default:
                throw new UnsupportedOperationException("Cannot insert that URL: " + uri);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Unlike delete and update, this notification is sent even when no row was inserted.
        getContext().getContentResolver().notifyChange(uri, null);
        return result;
    }

    @Override
    public boolean onCreate() {
        try {
            // Opening the database here makes FrameDbHelper.onCreate build the tables before the
            // first request when the file is new.
            dbHelper = FrameDbHelper.getInstance(getContext());
            // 在这里先创建db
            dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            dbHelper.close();
            dbHelper = null;
            // Reports success even when opening failed.
            return true;
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (URI_MATCHER.match(uri)) {
        case PREFERENCE_MATCH:
            qb.setTables(PreferenceColumns.TABLE_NAME);
            break;
        case COLLECTOR_MATCH:
            qb.setTables(CollectorColumns.TABLE_NAME);
            break;
        default:
            throw new UnsupportedOperationException("Cannot query that URL: " + uri);
        }

        // The table is chosen before the database is opened, so an unknown URI throws without
        // opening it.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to the request URI, so a later notifyChange on that URI from insert,
        // update or delete reaches observers of this cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        int match = URI_MATCHER.match(uri);
        db.beginTransaction();
        try {
            switch (match) {
            case PREFERENCE_MATCH:
                count = db.update(PreferenceColumns.TABLE_NAME, values, selection, selectionArgs);
                break;
            case COLLECTOR_MATCH:
                count = db.update(CollectorColumns.TABLE_NAME, values, selection, selectionArgs);
                break;
            default:
                throw new UnsupportedOperationException("Cannot update that URL: " + uri);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

}
