/*
 * Holds the metadata of one cached HTTP response together with the StreamSink that holds its body.
 * It converts that data to and from the forms the stores use: a database cursor row, a JSON
 * string, or a new entry built from a bare file. Stores build entries through the matching
 * constructor and write them back through the public fields or toJson. getStatus then uses the
 * file, the expiry time and Last-Modified to decide whether the body may be served, must be
 * revalidated or is unusable.
 */
package com.netease.http.cache;

import android.database.Cursor;

import com.netease.http.cache.db.CacheColumns;
import com.netease.cache.Cleanup;
import com.netease.b.model.StreamSink;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Cache item
 */
public class CacheEntry {

    private static final int CODE_1 = 1;
    private static final int CODE_2 = 2;
    private static final int CODE_3 = 3;
    private static final int CODE_4 = 4;

    private static final int CODE_5 = 5;
    private static final int CODE_6 = 6;

    private static final int CODE_7 = 7;

    private static final int CODE_8 = 8;
    private static final int CODE_9 = 9;

    public static final int STATUS_USABLE = CODE_1;
    public static final int STATUS_UNUSABLE = CODE_2;
    public static final int STATUS_REVALIDATE = CODE_3;

    private static final String JSON_ETAG = "etag";
    private static final String JSON_LAST_MODIFIED = "lm";
    private static final String JSON_CONTENT_LENGTH = "cl";
    private static final String JSON_EXPIRES_STRING = "eps";
    private static final String JSON_EXPIRES = "ep";
    private static final String JSON_PATH = "path";
    private static final String JSON_CHARSET = "cs";
    private static final String JSON_ENCODING = "ce";
    private static final String JSON_MIME = "mime";

    private static final int DEFAULT_FLAG = 0;

    /**
     * Projection for the database query. Its order fixes the cursor indexes read by the cursor
     * constructor, so reordering it means changing those indexes too. The url column is left out
     * because the caller already knows the url.
     */
    public static String[] COLUMNS =
    { "_id"
        , CacheColumns.COLUMN_LAST_MODIFY
        , CacheColumns.COLUMN_LENGTH
        , CacheColumns.COLUMN_ETAG
        , CacheColumns.COLUMN_EXPIRES_STRING
        , CacheColumns.COLUMN_EXPIRES
        , CacheColumns.COLUMN_PATH
        , CacheColumns.COLUMN_ENCODING
        , CacheColumns.COLUMN_CHARSET
        , CacheColumns.COLUMN_MIME };

    // -1 while the entry has no database row
    public long rowId = -1L;

    public String url;
    public String lastModified;
    public long contentLength;
    public String etag;
    public String expiresString;
    public long expires;
    public StreamSink file;
    public String charset;
    public String encoding;
    public String mime;

    /**
     * Set only through setNeverExpires. Neither toJson nor any column stores it, so an entry
     * reloaded from a store is judged by expires alone.
     */
    private boolean neverExpires;

    public CacheEntry() {
        super();
    }

    public CacheEntry(String url, Cursor cursor) {
        super();
        this.url = url;
        // Indexes 0 to 9 follow the order of COLUMNS, e.g. index 7 is the encoding column and
        // index 8 is the charset column.
        rowId = cursor.getInt(0);
        lastModified = cursor.getString(1);
        contentLength = cursor.getLong(2);
        etag = cursor.getString(3);
        expiresString = cursor.getString(4);
        expires = cursor.getLong(5);
        file = Cleanup.fileForPath(cursor.getString(6));
        encoding = cursor.getString(7);
        charset = cursor.getString(8);
        mime = cursor.getString(9);
    }

    public CacheEntry(String url, StreamSink file) {
        super();
        this.url = url;
        this.file = file;
        // Entries built from a bare file, as DefaultCacheStore.loadEntry does, skip the expiry
        // check in getStatus and stay usable while the file exists.
        setNeverExpires();
    }

    public CacheEntry(String url, JSONObject json) {
        this.url = url;
        // optString and optLong return an empty string and 0 for keys that toJson left out, so
        // missing text fields come back as empty strings rather than null.
        etag = json.optString(JSON_ETAG);
        lastModified = json.optString(JSON_LAST_MODIFIED);
        contentLength = json.optLong(JSON_CONTENT_LENGTH);
        expiresString = json.optString(JSON_EXPIRES_STRING);
        expires = json.optLong(JSON_EXPIRES);
        file = Cleanup.fileForPath(json.optString(JSON_PATH));
        charset = json.optString(JSON_CHARSET);
        encoding = json.optString(JSON_ENCODING);
        mime = json.optString(JSON_MIME);

        // Restores the gzip mark on the file when the stored content encoding is gzip.
        if (file != null && "gzip".equals(encoding)) {
            file.markGzipped();
        }
    }

    public void setNeverExpires() {
        neverExpires = true;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public int getStatus() {
        if (file == null || !file.exists()) {
            return STATUS_UNUSABLE;
        }

        if (neverExpires) {
            return STATUS_USABLE;
        }

        // An expired entry, including one whose expires is still 0, can be revalidated only when a
        // Last-Modified value exists. For example, expires 0 with lastModified "" gives
        // STATUS_UNUSABLE, while expires 0 with a date string gives STATUS_REVALIDATE.
        if (expires < System.currentTimeMillis()) {
            if (lastModified != null && lastModified.length() > 0) {
                return STATUS_REVALIDATE;
            } else {
                return STATUS_UNUSABLE;
            }
        }

        return STATUS_USABLE;
    }

    /**
     * Null strings and non-positive numbers are omitted, and the JSON constructor reads them back
     * as empty strings and 0. A JSONException is only printed, and the keys added before it are
     * still returned.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            if (etag != null) {
                json.put(JSON_ETAG, etag);
            }

            if (lastModified != null) {
                json.put(JSON_LAST_MODIFIED, lastModified);
            }

            if (contentLength > 0) {
                json.put(JSON_CONTENT_LENGTH, contentLength);
            }

            if (expiresString != null) {
                json.put(JSON_EXPIRES_STRING, expiresString);
            }

            if (expires > 0) {
                json.put(JSON_EXPIRES, expires);
            }

            if (file != null) {
                json.put(JSON_PATH, file.getPath());
            }

            if (charset != null) {
                json.put(JSON_CHARSET, charset);
            }

            if (encoding != null) {
                json.put(JSON_ENCODING, encoding);
            }

            if (mime != null) {
                json.put(JSON_MIME, mime);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
}
