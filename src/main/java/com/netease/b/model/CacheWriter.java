/*
 * Background job that evicts old entries, or every entry when startTime is not positive, then
 * reports completion to its ProgressTracker. In check mode it also halves the cache when it is at
 * least nine tenths full, and it sends no stats notification.
 */
package com.netease.b.model;

public class CacheWriter implements Runnable {

	final DiskCache owner;
	ProgressTracker progress;
	long startTime;
	boolean checkOnly;

	public CacheWriter(DiskCache owner, ProgressTracker progress, long startTime,
			boolean checkOnly) {
		this.owner = owner;
		this.progress = progress;
		this.startTime = startTime;
		this.checkOnly = checkOnly;
	}

	@Override
	public void run() {
		progress.markStart();
		try {
			if (startTime > 0) {
				owner.evictOlderThan(progress,
						System.currentTimeMillis() - startTime);
				// With the default limit of 536870912 bytes the threshold is 483183820 bytes.
				if (checkOnly
						&& owner.getBytesWritten() >= owner.sizeLimit * 9 / 10
						&& progress.isFinished() == false)
					owner.evictHalf(progress);
			} else {
				owner.evictAll(progress);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		progress.onDone();
		if (!checkOnly)
			owner.notifyStats();
		// Clears the slot, if it still holds this writer, so a new writer can be started.
		if (owner.writer == this)
			owner.writer = null;
	}
}
