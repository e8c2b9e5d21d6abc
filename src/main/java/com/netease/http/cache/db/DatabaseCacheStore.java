/*
 * Stores cache entry metadata as rows of the hcache table, one row per url. All access goes
 * through a single HttpCacheDBProvider that is created lazily and shared by all instances. Every
 * operation first needs the process Context from AppContext; without it, reads return null and
 * writes are skipped. Rows are mapped to entries by CacheEntry.COLUMNS and the cursor constructor.
 */
package com.netease.http.cache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.netease.app.AppContext;
import com.netease.callback.Callback;
import com.netease.db.SqlUtils;
import com.netease.http.cache.CacheEntry;
import com.netease.http.cache.CacheStore;

/**
 * Cache store that keeps the entries in the http_cache database, accessed
 * through HttpCacheDBProvider
 */
public class DatabaseCacheStore extends SqlUtils implements Callback, CacheStore {
    
    public static String PROVIDER_NAME = "http_cache";

    public static String DATABASE_NAME = "http_cache.db";

    /**
     * Created on the first call that has a Context and reused afterwards, including by the
     * instances that CacheManager makes on each call.
     */
    private static HttpCacheDBProvider provider;

    private static HttpCacheDBProvider getProvider(Context context) {
        HttpCacheDBProvider providerInstance = provider;
        if (providerInstance == null) {
            providerInstance = new HttpCacheDBProvider(context);
            provider = providerInstance;
        }
        return providerInstance;
    }

    public static DatabaseCacheStore create() {
        DatabaseCacheStore instance = new DatabaseCacheStore();
        return instance;
    }

    @Override
    public CacheEntry get(String url) {
        Context context = AppContext.process();
        if (context == null || url == null) {
            return null;
        }
        CacheEntry entry = null;
        Cursor c =
                getProvider(context).query(CacheColumns.CONTENT_URI, CacheEntry.COLUMNS,
                        CacheColumns.COLUMN_URL + "=?", new String[] { url }, null);
        if (c != null) {
            // Only the first row is used; the unique url constraint means there is at most one.
            if (c.moveToFirst()) {
                entry = new CacheEntry(url, c);
            }
            c.close();
        }

        return entry;
    }

    @Override
    public void put(CacheEntry cache) {

        Context context = AppContext.process();
        // An entry without a file is not stored, because the path column is taken from that file.
        if (context == null || cache == null || cache.file == null) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put(CacheColumns.COLUMN_URL, cache.url);
        values.put(CacheColumns.COLUMN_LAST_MODIFY, cache.lastModified);
        values.put(CacheColumns.COLUMN_LENGTH, cache.contentLength);
        values.put(CacheColumns.COLUMN_ETAG, cache.etag);
        values.put(CacheColumns.COLUMN_EXPIRES_STRING, cache.expiresString);
        values.put(CacheColumns.COLUMN_EXPIRES, cache.expires);
        values.put(CacheColumns.COLUMN_PATH, cache.file.getPath());
        values.put(CacheColumns.COLUMN_ENCODING, cache.encoding);
        values.put(CacheColumns.COLUMN_CHARSET, cache.charset);
        values.put(CacheColumns.COLUMN_MIME, cache.mime);

        // The table's UNIQUE (url) ON CONFLICT REPLACE clause turns a second insert for the same
        // url into a replacement of the earlier row, so put also serves as an update.
        getProvider(context).insert(CacheColumns.CONTENT_URI, values);

    }

    @Override
    public void clear() {
        Context context = AppContext.process();
        if (context == null) {
            return;
        }
        // A null selection deletes every row.
        getProvider(context).delete(CacheColumns.CONTENT_URI, null, null);
    }

    @Override
    public void remove(String url) {
        Context context = AppContext.process();
        if (context == null || url == null) {
            return;
        }

        getProvider(context).delete(CacheColumns.CONTENT_URI, CacheColumns.COLUMN_URL + "=?",
                new String[] { url });

    }

}
