package com.netease.cache;

import android.content.Context;

import com.netease.app.AppContext;
import com.netease.b.model.CacheManager;
import com.netease.b.model.ProgressTracker;
import com.netease.b.model.StreamSink;

import java.io.File;

/**
 * 磁盘缓存入口: maps urls and paths to cache files under one CacheManager, rooted in the app's
 * cache directory.
 */
public class Cleanup {

	private static CacheManager sManager;

	/**
	 * Returns null while there is no process context.
	 */
	private static synchronized CacheManager getManager() {
		if (sManager == null) {
			Context context = AppContext.process();
			if (context != null) {
				// Built once, on the first call that has a context; later calls reuse it.
				sManager = new CacheManager(new File(context.getCacheDir(), "files").getPath());
			}
		}
		return sManager;
	}

	/**
	 * The cache file for a url, whether or not it exists yet; null for an empty url or without a
	 * context.
	 */
	public static StreamSink findStreamSink(String url) {
		CacheManager manager = getManager();
		return manager != null ? manager.getEntry(url) : null;
	}

	/**
	 * The cache file at a full path under the cache root.
	 */
	public static StreamSink fileForPath(String path) {
		CacheManager manager = getManager();
		return manager != null ? manager.findEntry(path) : null;
	}

	/**
	 * Size of the cache files in MB, as counted by the manager; 0 without a context.
	 */
	public static long getCacheSize() {
		CacheManager manager = getManager();
		// Integer division, so sizes under 1 MB report 0. Example: 1572864 bytes gives 1.
		return manager != null ? manager.getTotalSize() / (1024 * 1024) : 0;
	}

	/**
	 * Deletes every cache file, in the background.
	 */
	public static void clean() {
		CacheManager manager = getManager();
		if (manager != null) {
			manager.startStore(new ProgressTracker(), 0, true);
		}
	}
}
