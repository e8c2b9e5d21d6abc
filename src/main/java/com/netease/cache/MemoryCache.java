package com.netease.cache;

import android.util.LruCache;

/**
 * Keeps the most recently used values, up to a fixed number of entries.
 */
public class MemoryCache<K, V> extends LruCache<K, V> {

	public MemoryCache() {
		// 32 counts entries, because sizeOf is not overridden and LruCache counts each entry as 1.
		super(32);
	}

	public void clear() {
		evictAll();
	}
}
