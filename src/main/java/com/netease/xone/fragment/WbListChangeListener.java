/*
 * Service listener for WbListFragment: every data-change notification rebuilds the platform list,
 * whatever its requestId.
 */
package com.netease.xone.fragment;

import protocol.ProtocolCallbacks;

class WbListChangeListener extends ProtocolCallbacks {

	final WbListFragment fragment;

	WbListChangeListener(WbListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDataChanged(int requestId) {
		fragment.refreshList();
	}

}
