/*
 * Contract shared by the database, preferences and file-backed cache stores, keyed by url.
 */
package com.netease.http.cache;

public interface CacheStore {
    public CacheEntry get(String url);

    public void put(CacheEntry cache);

    public void clear();

    public void remove(String key);

}
