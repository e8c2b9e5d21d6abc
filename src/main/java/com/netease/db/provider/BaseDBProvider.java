package com.netease.db.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.Arrays;

/**
 * Provider over the tables of one open helper: content://authority/table addresses a whole
 * table. Selection, projection and sort order are passed to SQLite as given, and cursors are
 * registered for change notification on the query URI. The Context constructor lets code use
 * an instance directly, without the platform creating it.
 */
public abstract class BaseDBProvider extends ContentProvider {

    private final String authority;

    private final String[] tables;

    private Context context;

    public BaseDBProvider(String authority, String[] tables) {
        this.authority = authority;
        this.tables = tables;
    }

    public BaseDBProvider(Context context, String authority, String[] tables) {
        this(authority, tables);
        this.context = context;
    }

    protected abstract SQLiteOpenHelper getOpenHelper();

    protected Context getProviderContext() {
        // The context given to the constructor wins. Otherwise the platform's, which is null
        // before the provider is attached.
        return context != null ? context : getContext();
    }

    private String getTable(Uri uri) {
        String table = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
        if (!authority.equals(uri.getAuthority()) || !Arrays.asList(tables).contains(table)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return table;
    }

    private void notifyChange(Uri uri) {
        getProviderContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Cursor cursor = getOpenHelper().getReadableDatabase().query(getTable(uri), projection,
                selection, selectionArgs, null, null, sortOrder);
        if (cursor != null) {
            // Ties the cursor to the query URI so that a notifyChange on it tells observers to
            // requery.
            cursor.setNotificationUri(getProviderContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = getOpenHelper().getWritableDatabase().insert(getTable(uri), null, values);
        // SQLiteDatabase.insert returns -1 on failure. Then there is no notification and the
        // result is null.
        if (id < 0) {
            return null;
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = getOpenHelper().getWritableDatabase().update(getTable(uri), values, selection,
                selectionArgs);
        // Observers are told only when rows actually changed.
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = getOpenHelper().getWritableDatabase().delete(getTable(uri), selection,
                selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }
}
