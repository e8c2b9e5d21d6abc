/*
 * Shared progress record and stop flag for an eviction run: evictRange adds deletions, updateLimit
 * records the expected totals, and finish makes the walks stop at their next check. Subclasses
 * receive onProgress, with 0 passed from onDone.
 */
package com.netease.b.model;

public class ProgressTracker {

	private static final boolean DEBUG = false;
	private static final String TAG = "StoreDeleteCallback";
	int limitCount = -1;
	long limitBytes = -1;
	int deletedCount;
	long deletedBytes;
	boolean autoFinish;
	long startMillis;
	boolean finished;

	public ProgressTracker() {

	}

	public ProgressTracker(boolean autoFinish) {
		this.autoFinish = autoFinish;
	}

	/**
	 * Only with autoFinish set does progress reach onProgress, with the remaining milliseconds
	 * estimated: 2000 elapsed, limit 100 and 40 deleted give 2000*60/40 = 3000; once deletions
	 * reach the limit it passes -1.
	 */
	private void notifyIfNeeded() {
		if (!autoFinish || finished)
			return;
		long wait = -1L;
		if (limitCount > deletedCount)
			wait = (System.currentTimeMillis() - startMillis)
					* (limitCount - deletedCount) / deletedCount;
		onProgress(wait);
	}

	public void reset()
	{
		finished = false;
		autoFinish = false;
		startMillis = 0;
		deletedCount = 0;
		deletedBytes = 0L;
		limitCount = -1;
		limitBytes = -1L;
	}

	/**
	 * Only ever raises the limit.
	 */
	public final void updateLimit(int max, long maxBytes) {
		if (limitCount < max) {
			limitCount = max;
			limitBytes = maxBytes;
		}
	}

	protected void onProgress(long wait)
	{

	}

	public final void addProgress(int count, long offBytes) {
		deletedCount += count;
		deletedBytes += offBytes;
		notifyIfNeeded();
	}

	public final boolean isFinished() {
		return finished;
	}

	public final void finish() {
		finished = true;
	}

	public void markStart() {
		startMillis = System.currentTimeMillis();
	}

	public long getDeletedBytes() {
		return deletedBytes;
	}

	public int getDeletedCount() {
		return deletedCount;
	}

	public int getLimit() {
		return limitCount;
	}

	public void onDone() {
		onProgress(0L);
	}
}
