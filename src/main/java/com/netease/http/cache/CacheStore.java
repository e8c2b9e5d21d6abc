package com.netease.http.cache;

/**
 * Keys are request urls throughout.
 */
public interface CacheStore {
    public CacheEntry get(String url);

    public void put(CacheEntry cache);

    public void clear2();

    public void remove2(String key);

}
