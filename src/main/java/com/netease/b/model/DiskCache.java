/*
 * Root of the cache: it owns the shard directories, maps keys to hashed file names inside them,
 * and keeps cache-wide totals in atomic counters instead of the inherited fields. Construction
 * builds the shard list and starts SizeVerifier, which fills the counters and sets ready. Growth
 * past sizeLimit starts a check-mode CacheWriter, and startStore starts a full one; each runs on
 * its own thread, and the writer field stops a second one from starting unless forced. Listeners
 * get a PathInfo snapshot when the stats are ready or a full writer finishes.
 */
package com.netease.b.model;

import android.text.TextUtils;

import com.netease.util.CacheChecks;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

class DiskCache extends CacheDirectory {

	private boolean verifyOnStart;
	long sizeLimit;
	private long expireTime;
	/**
	 * A shard's position in this list is the index that parseDirIndex and dirName agree on.
	 */
	ArrayList<CacheDirectory> dirs = null;
	boolean ready;
	Runnable initTask = new SizeVerifier(this);
	/**
	 * Cache-wide totals, together with fileCount2; getBytesWritten and getFileCount read these,
	 * not the inherited fields.
	 */
	AtomicLong totalSize;
	AtomicInteger fileCount2;
	/**
	 * The running CacheWriter; CacheWriter.run clears it when it ends.
	 */
	CacheWriter writer;
	ProgressTracker progress;
	List<StatsListener> listeners;

	public DiskCache(String root, boolean verifyOnStart, long sizeLimit,
			long expireTime) {
		super(root);
		this.verifyOnStart = verifyOnStart;
		this.sizeLimit = sizeLimit;
		this.expireTime = expireTime;
		totalSize = new AtomicLong();
		fileCount2 = new AtomicInteger();
		dirs = new ArrayList<CacheDirectory>();
		if (CacheManager.dirCount > 0) {
			for (int i = 0; i < CacheManager.dirCount; i++)
				dirs.add(new CacheDirectory(this, dirName(i) + "/"));
		} else {
			dirs.add(new CacheDirectory(this, ""));
		}
		startInitThread();
	}

	/**
	 * Starts only when verifyOnStart is set and no writer is running, using expireTime as the age
	 * limit and the lowest thread priority.
	 */
	private void startSizeCheck() {
		if (verifyOnStart && writer == null) {
			progress = new ProgressTracker();
			writer = new CacheWriter(this, progress, expireTime, true);
			Thread thread = new Thread(writer);
			thread.setPriority(Thread.MIN_PRIORITY);
			thread.start();
		}
	}

	/**
	 * Negative totals are reported as zero.
	 */
	private PathInfo buildStats() {
		PathInfo ht = new PathInfo();
		ht.size = getFileCount();
		ht.length = getBytesWritten();
		ht.size = ht.size > 0 ? ht.size : 0;
		ht.length = ht.length > 0 ? ht.length : 0;
		ht.path = getFile().getPath();
		return ht;
	}

	/**
	 * For 32 shards the name is one base-32 digit; for 1024 it is two digits with a leading zero
	 * dropped, so index 37 is "15" and index 5 is "5".
	 */
	private static String dirName(int index) {
		String dest = null;
		switch (CacheManager.dirCount) {
		case 32:
			dest = String.valueOf(CacheManager.toBase32Char(index));
			break;
		case 1024:
			if (index >> 5 > 0)
				dest = String.valueOf(CacheManager.toBase32Char(index >> 5))
						+ String.valueOf(CacheManager.toBase32Char(index & 31));
			else
				dest = String.valueOf(CacheManager.toBase32Char(index & 31));
			break;
		}
		return dest;
	}

	/**
	 * Reads base-32 digits, most significant first; "15" gives 1*32+5 = 37, "05" gives 5 to match
	 * dirName's "5", and any character outside '0'-'9' and 'a'-'v' gives -1.
	 */
	private static int parseDirIndex(String s) {
		int n = 0;
		for (int i = 0; i < s.length(); i++) {
			n = (n << 5);
			char c = s.charAt(i);
			if (c >= '0' && c <= '9') {
				n += (int) (c - '0');
			} else if (c >= 'a' && c <= 'v') {
				n += (int) (c - 'a' + 10);
			} else {
				return -1;
			}
		}
		return n;
	}

	private static String extensionOf(final String key) {
		CacheChecks.checkRelation(key.length(), "<", 9);

		final int keyLength = key.length();
		int dotIndex = key.lastIndexOf('.', keyLength - 8);

		if (dotIndex > 0) {
			int chAfterDot = 1;
			final String extCandidate = key.substring(dotIndex).toLowerCase();
			while (chAfterDot < extCandidate.length()) {
				char c = extCandidate.charAt(chAfterDot);

				if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z')) {
					chAfterDot++;
				} else {
					break;
				}
			}
			// keep at most 6 chars, dot included
			if (chAfterDot > 1) {
				final int extLength = Math.min(6, chAfterDot);
				return extCandidate.substring(0, extLength);
			}
		}
		// default extension
		return ".n";
	}

	/**
	 * Hashes the key with MD5 and writes the 128 bits as base-32 digits, five bits each from the
	 * most significant end: 25 full digits plus one for the last three bits, 26 in all. A key with
	 * the marker at offset 15 is first cut to its text from index 39. Returns null if MD5 is
	 * unavailable.
	 */
	private static String hashKey(String str) {
		MessageDigest digester;
		int num = 0;
		String hashString = null;
		try {
			if (str.length() > 40 && str.charAt(15) == '.'
					&& ".pics.example/image?".equals(str.substring(15, 35))) {
				str = str.substring(39);
			}
			digester = MessageDigest.getInstance("MD5");
			byte[] byteBuffer = digester.digest(str.getBytes());

			StringBuffer md5 = new StringBuffer();
			int nCount = 0;
			byte aByte;
			for (int i = 0; i < byteBuffer.length; i++) {
				aByte = byteBuffer[i];
				num = ((aByte & 0xFF) | (num << 8));
				nCount += 8;
				while (nCount >= 5) {
					md5.append(CacheManager.toBase32Char(num >> (nCount - 5)
							& 0x1f));
					nCount -= 5;
				}
			}
			if (nCount > 0) {
				// Here nCount is 3 and 31 >> 2 binds first, so this masks the low three bits and
				// gives a digit 0..7.
				md5.append(CacheManager.toBase32Char(num & 31 >> (5 - nCount)));
			}
			hashString = md5.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return hashString;
	}

	@Override
	public StreamSink newChild(String key) {
		StreamSink ret = null;
		if (!TextUtils.isEmpty(key)) {
			String codeName = hashKey(key);
			String extension = extensionOf(key);
			String truename = codeName + extension;
			// The first chars of the name choose the shard: 1 char for 32 dirs, 2 chars for
			// 1024.
			int i = parseDirIndex(truename.substring(0,
					CacheManager.dirCount == 1024 ? 2 : CacheManager.dirCount / 32));
			if (i >= 0)
				ret = new StreamSink(dirs.get(i), truename);
		}
		return ret;
	}

	protected void startInitThread() {
		Thread initThread = new Thread(initTask);
		initThread.setPriority(Thread.NORM_PRIORITY - 1);
		initThread.start();
	}

	/**
	 * Only the atomic total changes; the inherited field, the dirty flag and the sync logic are
	 * bypassed.
	 */
	@Override
	protected void addFileCount(int i) {
		fileCount2.addAndGet(i);
	}

	/**
	 * Only growth that leaves the total at or above sizeLimit starts a size check; the negative
	 * deltas from evictions never do.
	 */
	@Override
	protected void addBytes(long OffSet) {
		if (totalSize.addAndGet(OffSet) >= sizeLimit && OffSet >= 0)
			startSizeCheck();
	}

	/**
	 * A listener added after verification gets the current stats at once; duplicates are ignored.
	 */
	public void addListener(StatsListener listener) {
		if (listeners == null)
			listeners = new LinkedList<StatsListener>();
		if (!listeners.contains(listener))
			listeners.add(listener);
		if (ready)
			listener.onStatsReady(buildStats());
	}

	/**
	 * Raises the tracker limit to the current totals before each shard, evicts every shard and
	 * then the root's own entries, sparing pinned ones at the root, and stops between steps once
	 * the tracker is finished.
	 */
	@Override
	public void evictAll(ProgressTracker tracker) {
		tracker.updateLimit(getFileCount(), getBytesWritten());
		for (CacheDirectory d : dirs) {
			if (tracker.isFinished())
				break;
			tracker.updateLimit(getFileCount(), getBytesWritten());
			d.evictAll(tracker);
		}
		if (tracker.isFinished())
			return;
		tracker.updateLimit(getFileCount(), getBytesWritten());
		StreamSink[] files = listEntries();
		if (files != null)
			evictRange(files, 0, files.length, tracker, false, -1);
		if (!tracker.isFinished()) {
			dirty = false;
			resetCounters();
		}
	}

	/**
	 * Same shard-then-root walk as evictAll; it keeps entries accessed at or after ts and pinned
	 * entries at the root.
	 */
	@Override
	public void evictOlderThan(ProgressTracker tracker, long ts) {
		for (CacheDirectory d : dirs) {
			if (tracker.isFinished())
				break;
			tracker.updateLimit(getFileCount(), getBytesWritten());
			d.evictOlderThan(tracker, ts);
		}
		if (tracker.isFinished())
			return;
		tracker.updateLimit(getFileCount(), getBytesWritten());
		StreamSink[] files = listEntries();
		if (files != null)
			evictRange(files, 0, files.length, tracker, false, ts);
	}

	/**
	 * Starts a full writer unless one is running; force replaces it and finishes the old tracker
	 * so the old walk stops at its next check.
	 */
	public void startStore(ProgressTracker callback, long ttl, boolean force) {
		if (writer == null || force) {
			writer = new CacheWriter(this, callback, ttl, false);
			if (progress != null)
				progress.finish();
			progress = callback;
			Thread thread = new Thread(writer);
			thread.setPriority(Thread.NORM_PRIORITY - 3);
			thread.start();
		}
	}

	@Override
	public int getFileCount() {
		return fileCount2.get();
	}

	/**
	 * Maps an absolute path under the root to an entry: with root "/c/", "/c/k/abc.n" becomes
	 * "abc.n" in shard 20, since "k" parses to 20. A first segment that is not a valid shard, or a
	 * path with no slash, goes under the root itself unless there is only one shard; paths outside
	 * the root give null.
	 */
	protected StreamSink findEntry(String file) {
		StreamSink ret = null;
		String prefix = getPath();
		if (file.startsWith(prefix)) {
			String key = file.substring(prefix.length());
			int index = key.indexOf('/');
			if (index > 0) {
				int i = parseDirIndex(key.substring(0, index));
				if (i >= 0 && i < dirs.size()) {
					ret = new StreamSink(dirs.get(i), key.substring(++index));
				} else {
					ret = new StreamSink(this, key);
				}
			} else {
				ret = dirs.size() == 1 ? new StreamSink(dirs.get(0), key)
						: new StreamSink(this, key);
			}
		}
		return ret;
	}

	public void removeListener(StatsListener listener) {
		if (listeners != null)
			listeners.remove(listener);
	}

	@Override
	public long getBytesWritten() {
		return totalSize.get();
	}

	/**
	 * Clears only the byte total; the file count is kept.
	 */
	public void resetSize() {
		totalSize.set(0);
	}

	/**
	 * Sets the atomics directly, with no inherited subtraction and no sync.
	 */
	@Override
	protected void resetCounters() {
		fileCount2.set(0);
		totalSize.set(0);
	}

	/**
	 * Iterates a copy so a listener can add or remove listeners from its callback.
	 */
	protected void notifyStats() {
		if (listeners != null) {

			List<StatsListener> list = new LinkedList<StatsListener>();
			list.addAll(listeners);
			PathInfo ht = buildStats();
			for (StatsListener listener : list)
				listener.onStatsReady(ht);
		}
	}
}
