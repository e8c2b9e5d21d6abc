/*
 * Routes cache reads, writes and removals for HTTP requests to a storage backend. Requests flagged
 * for persistent cache go to the store chosen by enabledStores, which prefers the database, then
 * shared preferences, then the plain file store. Requests using only the memory cache go to
 * DefaultCacheStore's static helpers instead. Each call builds a new store object, so a change to
 * enabledStores takes effect on the next call.
 */
package com.netease.http.cache;

import com.netease.callback.Callback;
import com.netease.util.CacheChecks;
import com.netease.http.HttpRequest;
import com.netease.http.cache.db.DatabaseCacheStore;
import com.netease.http.cache.prefs.PreferenceCacheStore;
import com.netease.cache.Cleanup;

public class CacheManager implements Callback {

    private static final boolean DEBUG_ENABLED = false;

    public static final short FLAG_DATABASE = 0x0001;
    public static final short FLAG_FILE = 0x0002;
    public static final short FLAG_MEMORY = 0x0004;

    /**
     * 指定可用的持久cache store类型，由一个或者多个CacheManager.FLAG_XXX共同设定
     */
    public static short enabledStores = (short) (FLAG_DATABASE | FLAG_FILE | FLAG_MEMORY);

    private static boolean isDatabaseEnabled() {
        boolean rc = (enabledStores & FLAG_DATABASE) != 0;
        return rc;
    }

    private static boolean isFileEnabled() {
        boolean rc = (enabledStores & FLAG_FILE) != 0;
        return rc;
    }

    private static boolean isMemoryEnabled() {
        return true;
    }

    public static CacheEntry load(HttpRequest request) {
        CacheChecks.checkNotNull(request);

        CacheEntry entry = null;
        if (request.usePersistentCache()) {
            CacheStore store = getStore();
            if (store != null) {
                entry = store.get(request.getUrl());
            }

        } else if (request.useMemoryCache() && isMemoryEnabled()) {
            entry = DefaultCacheStore.loadEntry(request.getUrl());
        }

        // The gzip mark comes from the current request, so it applies whichever store produced the
        // entry.
        if (entry != null && entry.file != null && request.isGzip()) {
            entry.file.markGzipped();
        }
        return entry;
    }

    /**
     * To commit the cache when a http response got ready
     */
    public static void save(HttpRequest request, CacheEntry entry) {

        if (request.usePersistentCache()) {
            CacheStore store = getStore();
            if (store != null) {
                store.put(entry);
            }
        } else if (request.useMemoryCache() && isMemoryEnabled()) {
            DefaultCacheStore.purgeEntry(entry);
        }
    }

    /**
     * remove a item from the cache, together with its file
     * 
     * @param entry
     *            the entry to remove, may be null
     */
    public static void evict(final CacheEntry entry) {
        if (entry == null) {
            return;
        }

        if (entry.file != null) {
            entry.file.delete();
        }

        // remove from the cache store
        CacheStore store = getStore();
        if (store != null) {
            store.remove(entry.url);
        }

    }

    /**
     * Removes cached entries from the cache store by request.
     */

    public static void evictRequest(HttpRequest request) {

        if (request == null) {
            return;
        }

        if (request.usePersistentCache()) {
            // The body file is located by url rather than through a stored record, so it is
            // deleted even when no metadata row exists.
            Cleanup.findStreamSink(request.getUrl()).delete();
            CacheStore store = getStore();

            if (store != null) {
                store.remove(request.getUrl());
            }
        } else if (request.useMemoryCache()) {
            DefaultCacheStore.purgeKey(request.getUrl());
        }
    }

    private static CacheStore getStore() {

        CacheStore store = null;
        if (isDatabaseEnabled()) {
            store = DatabaseCacheStore.create();
        } else if (isFileEnabled()) {
            store = PreferenceCacheStore.create();
        } else if (isMemoryEnabled()) {
            store = DefaultCacheStore.create();
        }

        return store;
    }
}
