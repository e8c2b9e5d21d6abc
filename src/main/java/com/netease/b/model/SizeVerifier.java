/*
 * Runs once on the init thread to rebuild each shard's bitmap and counters from disk, then sets
 * ready and notifies listeners. A shard's ".size" totals stand unless its listing differs from the
 * stored count by more than three, as with 100 stored and 105 listed, or the stored size is not
 * positive. In that case the count and the summed file lengths are recomputed. A shard with no
 * directory gets an empty bitmap.
 */
package com.netease.b.model;

import java.io.File;

class SizeVerifier implements Runnable {

	final DiskCache cache;

	SizeVerifier(DiskCache cache) {
		this.cache = cache;
	}

	@Override
	public void run() {
		cache.ready = false;
		File rootDir = cache.getFile();
		if (rootDir.exists()) {
			for (CacheDirectory d : cache.dirs) {
				if (!d.isDirectory()) {
					d.loadBitmap((String[]) null);
					continue;
				}

				String[] checksums = d.getFile().list();
				d.loadBitmap(checksums);
				long[] stat = CacheDirectory.readSizeFile(d);
				if (checksums != null) {
					if (Math.abs(checksums.length - stat[0]) > 3 || stat[1] <= 0) {
						d.resetCounters();
						int count = checksums.length;
						String dirName = d.getPath();
						stat[1] = 0;
						for (int i = 0; i < count; i++) {
							stat[1] += new java.io.File(dirName, checksums[i])
									.length();
							checksums[i] = null;
						}
						stat[0] = count;
						d.addStats(count, stat[1]);
					}
				} else {
					d.resetCounters();
					d.addStats(0, 0);
				}
			}
		}
		cache.ready = true;
		cache.notifyStats();
	}
}
