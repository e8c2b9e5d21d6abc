/*
 * Saves one shard's counters to its ".size" file, updating lastCount first.
 */
package com.netease.b.model;

class DirSyncTask implements Runnable {

	final CacheDirectory dir;

	DirSyncTask(CacheDirectory dir) {
		this.dir = dir;
	}

	@Override
	public void run() {
		dir.lastCount = dir.getFileCount();
		dir.writeSizeFile(dir);
	}
}
