/*
 * Lists the tables that the provider serves and that the helper drops.
 */
package com.netease.http.cache.db;

public class CacheDBTables {
    static String AUTHORITY = DatabaseCacheStore.PROVIDER_NAME;

    public static final String[] TABLE_NAMES =
    { CacheColumns.TABLE_NAME, };
}
