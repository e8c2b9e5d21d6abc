/*
 * Performs one tick of the cache-clearing animation. It adds 5 to the owner's shared progress
 * value, redraws it, and reposts the owner's same runnable every 100 ms until the value reaches
 * 100.
 */
package com.netease.xone.fragment;

import android.os.Handler;

class CacheProgressRunnable implements Runnable {
	final SettingMainFragment owner;

	CacheProgressRunnable(SettingMainFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void run() {
		this.owner.cacheProgressValue += 5;
		this.owner.updateCacheProgress(this.owner.cacheProgressValue);
		if (this.owner.cacheProgressValue < 100)
			new Handler().postDelayed(this.owner.cacheProgressRunnable, 100L);
	}
}
