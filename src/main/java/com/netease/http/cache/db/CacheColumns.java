package com.netease.http.cache.db;

import android.net.Uri;

public interface CacheColumns {
    String TABLE_NAME = "hcache";

    /**
     * url is the lookup key and is unique in the table, so writing the same url replaces the old
     * row.
     */
    String COLUMN_URL = "url";
    String COLUMN_LAST_MODIFY = "lastmodify";
    String COLUMN_LENGTH = "c_length";
    String COLUMN_CONTENT_TYPE = "c_type";
    String COLUMN_ETAG = "etag";
    String COLUMN_EXPIRES_STRING = "expires_str";
    String COLUMN_EXPIRES = "expires";
    String COLUMN_PATH = "path";
    String COLUMN_ENCODING = "encoding";
    String COLUMN_CHARSET = "charset";
    String COLUMN_MIME = "mime";
    String COLUMN_CACHE_TYPE = "type";
    String COLUMN_DATA = "data";

    Uri CONTENT_URI = Uri.parse("content://" + CacheDBTables.AUTHORITY + "/" + TABLE_NAME);
}
