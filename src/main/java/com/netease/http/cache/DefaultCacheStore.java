/*
 * Resolves cache entries straight to files by url and keeps no metadata. As a result, put, clear
 * and the purge helpers do nothing, and remove only deletes the file.
 */
package com.netease.http.cache;

import com.netease.cache.Cleanup;

/**
 * Store without an index: entries are resolved directly to their cache files
 * by url.
 */
public class DefaultCacheStore implements CacheStore {

    public static CacheStore create() {
        DefaultCacheStore instance = new DefaultCacheStore();
        return instance;
    }

    public static void purgeKey(String key) {
        // no-op
    }

    public static void purgeEntry(CacheEntry entry) {
        // no-op
    }

    public static CacheEntry loadEntry(String key) {
        return new CacheEntry(key, Cleanup.findStreamSink(key));
    }

    @Override
    public CacheEntry get(String url) {
        // The returned entry has no url, expiry or Last-Modified value; only its file is set.
        CacheEntry entry = new CacheEntry();
        entry.file = Cleanup.findStreamSink(url);
        return entry;
    }

    @Override
    public void put(CacheEntry entry) {
        purgeEntry(entry);
    }

    @Override
    public void clear() {
        // no-op
    }

    @Override
    public void remove(String url) {
        Cleanup.findStreamSink(url).delete();
    }
}
