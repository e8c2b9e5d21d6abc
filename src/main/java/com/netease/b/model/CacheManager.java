/*
 * Public entry point that adds a trailing slash to the root path, builds a DiskCache, which at
 * once starts checking sizes on a background thread, and passes every call on to it.
 */
package com.netease.b.model;

import android.text.TextUtils;

import com.netease.callback.Callback;

/**
 * 管理缓存文件
 */
public class CacheManager implements Callback {

	private static final String TAG = "FileManager";
	private static final boolean DEBUG = false;

	/**
	 * Bitmap size per shard: 512 bytes hold 4096 bits, so keys whose three-character index is 4096
	 * or more are not tracked.
	 */
	public static int maxBitmapBytes = 512;

	// 分区数量
	public static int dirCount = 32;

	public static boolean verifyOnStart = true;
	/**
	 * 1024*1024*512 = 536870912 bytes; once the running total reaches it, DiskCache starts a
	 * background size check.
	 */
	public static long defaultSizeLimit = 1024 * 1024 * 512;
	public static long defaultExpireSeconds = 60 * 60 * 24 * 7L;
	protected static final int BUFFER_SIZE = 128 * 1024;

	private DiskCache cache;

	/**
	 * 设置存储的根路径
	 * 
	 * @param path
	 */
	public CacheManager(String path) {
		this(path, verifyOnStart, defaultSizeLimit, defaultExpireSeconds);
	}

	/**
	 * 指定配置参数
	 * 
	 * @param path
	 *            存储根路径
	 * @param check
	 *            启动时检查
	 * @param sizeLimit
	 *            空间最大限制
	 * @param expire
	 *            文件过期时间限制
	 */
	public CacheManager(String path, boolean check, long sizeLimit, long expire) {
		// The trailing slash lets DiskCache.findEntry strip the root as a prefix and see
		// "shard/name".
		if (!path.endsWith("/"))
			path += "/";
		cache = new DiskCache(path, check, sizeLimit, expire);
	}

	static char toBase32Char(int i) {
		return i < 10 ? (char) (i + 48) : (char) (i - 10 + 97);
	}

	/**
	 * 为某个key创建工作空间
	 */
	public StreamSink getEntry(String key) {
		return cache.newChild(key);
	}

	/*
	 * 返回自身的根路径
	 */
	public String getRootPath() {
		return cache.getPath();
	}

	/**
	 * 移除统计监听器
	 */
	public void removeListener(StatsListener listener) {
		cache.removeListener(listener);

	}

	/**
	 * 检查缓存
	 */
	public void startStore(ProgressTracker callback, long ttl, boolean force) {
		cache.startStore(callback, ttl, force);
	}

	/**
	 * 获取管理文件的数量
	 */
	public int getFileCount() {
		return cache.getFileCount();
	}

	/**
	 * Takes a full path under the root rather than a raw key; empty input gives null.
	 */
	public StreamSink findEntry(String key) {
		if (TextUtils.isEmpty(key))
			return null;
		return cache.findEntry(key);

	}

	public void addListener(StatsListener listener) {
		cache.addListener(listener);
	}

	/**
	 * 文件占用总大小（字节）
	 */
	public long getTotalSize() {
		return cache.getBytesWritten();

	}

	/**
	 * 重置已统计的总大小
	 */
	public void clear() {
		cache.resetSize();
	}
}
