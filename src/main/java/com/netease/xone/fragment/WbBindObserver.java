/*
 * Watches the cursor that WbListFragment.onCreate registers it on. Each change replaces the
 * fragment's open cursor with a fresh query of active binds and rebuilds the list through
 * refreshList. Callbacks run on the Handler passed in, which the fragment creates in onCreate.
 */
package com.netease.xone.fragment;

import android.database.ContentObserver;
import android.os.Handler;

import com.netease.share.store.ShareBindStore;

class WbBindObserver extends ContentObserver {

	final WbListFragment fragment;

	public WbBindObserver(WbListFragment fragment, Handler handler) {
		super(handler);
		this.fragment = fragment;
	}

	@Override
	public void onChange(boolean selfChange) {

		// A null or closed cursor is left as it is; refreshList below queries again in any case.
		if (fragment.cursor != null && !fragment.cursor.isClosed()) {
			fragment.cursor.close();
			fragment.cursor = ShareBindStore.queryActiveBinds(fragment.accountId);
		}
		fragment.refreshList();
		super.onChange(selfChange);
	}

}
