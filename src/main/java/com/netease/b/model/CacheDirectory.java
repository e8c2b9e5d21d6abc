/*
 * Represents one cache directory, either a shard or the root, that keeps running file and byte
 * totals, saves them to a ".size" file and evicts its entries. Counter changes go through
 * addFileCount and addBytes. These mark the directory dirty and, once the file count has moved
 * three or more from lastCount, queue syncTask on the shared executor to rewrite ".size". A bitmap
 * indexed by three key characters gives a quick "maybe present" test through isInBitmap, filled by
 * loadBitmap and markBit. Eviction walks listEntries through evictRange and reports to a
 * ProgressTracker, which can stop the walk between batches.
 */
package com.netease.b.model;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CacheDirectory extends StreamSink {

	private static final String TAG = "StoreDir";
	private static final boolean DEBUG = false;
	/**
	 * The queue is unbounded, so the pool never grows past its two core threads, and every
	 * CacheDirectory shares it.
	 */
	private static LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 5,
			10, TimeUnit.SECONDS, taskQueue);
	int fileCount;
	/**
	 * File count at the last sync; addBytes compares fileCount against it to decide when to save
	 * the totals.
	 */
	int lastCount;
	long bytesWritten;
	/**
	 * Set by every nonzero counter change and cleared by writeSizeFile just before it writes.
	 */
	boolean dirty;
	/**
	 * One bit per key index; null until loadBitmap or setBitmap runs, and while it is null
	 * isInBitmap answers true.
	 */
	byte[] bitmap;
	Runnable syncTask = new DirSyncTask(this);

	/**
	 * Maps the base-32 digits made by toBase32Char, '0'-'9' and 'a'-'v', back to 0..31; other
	 * characters give meaningless values.
	 */
	protected static int hexValue(char c) {
		return c >= 'a' ? (c - 'a' + 10) : c - '0';
	}

	protected static void setBit(byte[] dest, String key) {
		int n = bitIndex(key);
		if (n >= 0) {
			int mask = 1 << (n & 7);
			int index = n >> 3;
			// With the default 512 bytes only indices below 4096 are stored; larger ones are
			// dropped here.
			if (index >= 0 && index < CacheManager.maxBitmapBytes)
				dest[index] = (byte) (mask | dest[index]);
		}
	}

	/**
	 * Returns {count, bytes} read from ".size" and loads them into the counters in place of the
	 * old totals; a missing or unreadable file, or a count or size that is not positive, gives {0,
	 * 0}.
	 */
	protected static long[] readSizeFile(CacheDirectory dir) {
		long[] stat = new long[2];
		String dstdir = dir.getPath();
		java.io.File file = new java.io.File(dstdir, ".size");
		if (file.exists()) {
			java.io.DataInputStream fin = null;
			try {
				fin = new java.io.DataInputStream(new java.io.FileInputStream(file));
				stat[0] = fin.readInt();
				stat[1] = fin.readLong();
				fin.close();
			} catch (java.io.IOException ex) {
				if (fin != null)
					try {
						fin.close();
					} catch (java.io.IOException ex2) {
						ex2.printStackTrace();
					}
			} finally {
				if (fin != null)
					try {
						fin.close();
					} catch (java.io.IOException ex) {
						ex.printStackTrace();
					}
			}
		}
		if (stat[0] <= 0 || stat[1] <= 0) {
			stat[0] = 0;
			stat[1] = 0L;
		}
		dir.resetCounters();
		dir.addFileCount((int) stat[0]);
		dir.addBytes(stat[1]);
		return stat;
	}

	protected static char toBase32Char(int i) {
		return i < 10 ? (char) (i + 48) : (char) (i + 97 - 10);
	}

	/**
	 * Packs characters 3, 4 and 5 of the key as three 5-bit digits into a 15-bit index. For
	 * example "abc0a1..." gives (0*32+10)*32+1 = 321, which is byte 40, bit 1. Keys of 16
	 * characters or fewer give -1 and are never tracked.
	 */
	private static int bitIndex(String key) {
		int n = -1;
		if (key.length() > 16) {
			n = (hexValue(key.charAt(3)) << 5) + hexValue(key.charAt(4));
			n = (n << 5) + hexValue(key.charAt(5));
		}
		return n;
	}

	/**
	 * Only an existing dirty directory is written, and dirty is cleared first so changes made
	 * during the write mark it again. The first time ".size" is created it counts as one more
	 * file, matching a directory listing that includes it. Write errors are ignored.
	 */
	protected static void writeSizeFile(CacheDirectory dir) {
		String dstdir;
		if (dir.isDirectory() && dir.isDirty()) {
			dir.dirty = false;
			dstdir = dir.getPath();
		} else {
			return;
		}
		java.io.File file = new java.io.File(dstdir, ".size");
		if (!file.exists())
			dir.addFileCount(1);
		java.io.DataOutputStream fout = null;
		try {
			fout = new java.io.DataOutputStream(new java.io.FileOutputStream(
					file));
			fout.writeInt(dir.getFileCount());
			fout.writeLong(dir.getBytesWritten());
		} catch (java.io.IOException ex) {
		} finally {
			if (fout != null)
				try {
					fout.close();
				} catch (java.io.IOException ex) {
					ex.printStackTrace();
				}
		}
	}

	public CacheDirectory(CacheDirectory parent, String path) {
		super(parent, path);
	}

	public CacheDirectory(String path) {
		this(null, path);
	}

	public StreamSink newChild(String key) {
		return new StreamSink(this, key);
	}

	@Override
	protected void addFileCount(int i) {
		if (i != 0) {
			dirty = true;
			fileCount += i;
			super.addFileCount(i);
		}
	}

	/**
	 * Once the counters have been reset, setting lastCount to count means the following addBytes
	 * sees no drift and does not sync just for the loaded stats.
	 */
	protected void addStats(int count, long offset) {
		lastCount = count;
		if (count > 0)
			addFileCount(count);
		if (offset > 0)
			addBytes(offset);
	}

	@Override
	protected void addBytes(long offset) {
		if (offset != 0) {
			dirty = true;
			bytesWritten += offset;
			super.addBytes(offset);
			// A sync is submitted when the file count has moved at least three since the last one;
			// for example lastCount 10 and fileCount 13 submits syncTask and sets lastCount to 13.
			// Only byte changes reach this check.
			if (Math.abs(fileCount - lastCount) >= 3) {
				lastCount = getFileCount();
				try {
					executor.submit(syncTask);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The counters and the bitmap are cleared only when the tracker did not stop the walk.
	 */
	public void evictAll(ProgressTracker tracker) {
		StreamSink[] files = listEntries();
		if (files != null)
			evictRange(files, 0, files.length, tracker, true, -1);
		if (!tracker.isFinished()) {
			dirty = false;
			resetCounters();
			if (bitmap != null)
				Arrays.fill(bitmap, 0, CacheManager.maxBitmapBytes, (byte)0);
		}
	}

	public void evictOlderThan(ProgressTracker tracker, long ts) {
		StreamSink[] files = listEntries();
		if (files != null)
			evictRange(files, 0, files.length, tracker, true, ts);
	}

	protected void setBitmap(byte[] buf) {
		bitmap = buf;
	}

	/**
	 * Evicts entries in [start, end) that are unpinned, or any entry when evictAll is set, and,
	 * when minTs > 0, were last accessed before minTs; each evicted entry is flushed and its slot
	 * nulled. At each index whose low three bits are 111 it reports a count of 8 plus the matched
	 * bytes, and it returns there if the tracker is finished; null slots skip that check. With 20
	 * entries from 0, reports come at 7 and 15, then for the matches among 16..19.
	 */
	protected void evictRange(StreamSink[] files, int start, int end,
			ProgressTracker tracker, boolean evictAll, long minTs) {
		int count = 0;
		long sumSize = 0;
		for (int i = start; i < end; i++) {
			if (files[i] != null) {
				files[i].load();
				if ((evictAll || !files[i].isPinned())
						&& (minTs <= 0 || files[i].getLastAccess() < minTs)) {
					sumSize += files[i].getBytesWritten();
					++count;
					files[i].flush();
				}
				files[i] = null;
				// report progress in batches of 8 entries
				if ((i & 7) == 7) {
					tracker.addProgress(8, sumSize);
					if (tracker.isFinished())
						return;
					count = 0;
					sumSize = 0;
				}
			}
		}
		if ((count & 7) > 0) {
			tracker.addProgress(count & 7, sumSize);
		}
	}

	/**
	 * Builds a new bitmap from the names and replaces the current one; null names give an empty
	 * bitmap.
	 */
	protected void loadBitmap(String[] names) {
		byte[] dest = new byte[CacheManager.maxBitmapBytes];
		if (names != null) {
			for (String name : names)
				setBit(dest, name);
		}
		setBitmap(dest);
	}

	@Override
	public boolean isFile() {
		return false;
	}

	@Override
	public boolean canDelete(StreamSink entry) {
		return false;
	}

	public int getFileCount() {
		return fileCount;
	}

	/**
	 * Sorts the entries by their natural order and evicts only the first half, pinned ones
	 * included; with 9 entries, indices 4..8 are dropped and 0..3 are evicted.
	 */
	public void evictHalf(ProgressTracker tracker) {
		StreamSink[] files = listEntries();
		if (files != null && !tracker.isFinished()) {

			Arrays.sort(files);
			int i, count = files.length;
			for (i = count >> 1; i < count; i++)
				files[i] = null;
			i = count >> 1;
			if (!tracker.isFinished()) {
				evictRange(files, 0, i, tracker, true, -1);
			}
		}
	}

	/**
	 * Returns false only when the key's bit is in range and clear, so false means the key was
	 * never marked, while true can be a false positive.
	 */
	protected boolean isInBitmap(StreamSink file) {
		boolean rc = true;
		if (bitmap != null) {
			int n = bitIndex(file.getKey());
			if (n >= 0) {
				int index = n >> 3;
				if (index >= 0 && index < CacheManager.maxBitmapBytes && (bitmap[index] & 1 << (n & 7)) == 0)
					rc = false;
			}
		}
		return rc;
	}

	@Override
	public long getBytesWritten() {
		return bytesWritten;
	}

	protected void markBit(String key) {
		if (bitmap != null)
			setBit(bitmap, key);
	}

	/**
	 * Subtracts the totals through addFileCount and addBytes, so the dirty flag and the inherited
	 * counters see the change; negative totals are left unchanged.
	 */
	protected void resetCounters() {
		if (fileCount > 0)
			addFileCount(-fileCount);
		if (bytesWritten > 0)
			addBytes(-bytesWritten);
	}

	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Returns null when the directory is missing or cannot be listed; each name becomes a
	 * StreamSink child of this directory.
	 */
	public StreamSink[] listEntries() {
		StreamSink[] values = null;
		java.io.File file = getFile();
		if (file.exists()) {
			String[] tmp = file.list();
			if (tmp != null) {
				values = new StreamSink[tmp.length];
				for (int i = 0; i < values.length; i++)
					values[i] = new StreamSink(this, tmp[i]);
			}
		}
		return values;
	}

	@Override
	public void flush() {
		;
	}

	/**
	 * mkdirs returns true only when it created the directory, and the new directory then counts as
	 * one file.
	 */
	public boolean ensureDir() {
		boolean rc = getFile().mkdirs();
		if (rc)
			addFileCount(1);
		return rc;
	}

	protected void scheduleSync() {
		if (!taskQueue.contains(syncTask)) {
			try {
				executor.submit(syncTask);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
