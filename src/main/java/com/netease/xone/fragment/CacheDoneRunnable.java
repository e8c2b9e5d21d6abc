/*
 * Runs after a short cache clean: it shows the cache-done toast and hides the owner's progress bar
 * (8 is View.GONE).
 */
package com.netease.xone.fragment;

import com.netease.xone.R;

class CacheDoneRunnable implements Runnable {
	final SettingMainFragment owner;

	CacheDoneRunnable(SettingMainFragment fragment) {
		owner = fragment;
	}

	@Override
	public void run() {
		owner.showToast(R.string.setting_cache_done);
		owner.cacheProgress.setVisibility(8);
	}
}
