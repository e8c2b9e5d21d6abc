/*
 * Deferred check that restarts loading of a SubscribeSubjectFragment while its adapter has no
 * groups and its load state isn't 2.
 */
package com.netease.xone.fragment;

class DelayedLoadTask implements Runnable{

	final SubscribeSubjectFragment owner;
	
	DelayedLoadTask(SubscribeSubjectFragment subscribesubjectfragment) {
		owner = subscribesubjectfragment;
	}

	@Override
	public void run() {
		if (owner.listView.getLoadState() != 2 && owner.adapter.getGroupCount() == 0) {
			owner.onRefreshData();
			owner.refreshList();
		}
	}	
}
