/*
 * Content provider over the http_cache authority and its tables. It opens the database through the
 * shared HttpCacheDBHelper, bound to the provider's Context.
 */
package com.netease.http.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.netease.db.provider.BaseDBProvider;

public class HttpCacheDBProvider extends BaseDBProvider {

    public HttpCacheDBProvider() {
        super(DatabaseCacheStore.PROVIDER_NAME, CacheDBTables.TABLE_NAMES);
    }

    public HttpCacheDBProvider(Context context) {
        super(context, DatabaseCacheStore.PROVIDER_NAME, CacheDBTables.TABLE_NAMES);
    }

    @Override
    protected SQLiteOpenHelper getOpenHelper() {
        return HttpCacheDBHelper.getInstance(getProviderContext());
    }
}
