/*
 * Serves a fixed list of views like LazyViewAdapter, but reports every row as enabled so rows can
 * be clicked and selected.
 */
package com.netease.xone.adapter;

import android.view.View;

import java.util.List;

class EnabledViewAdapter extends LazyViewAdapter {

	public EnabledViewAdapter(List<View> views) {
		super(views);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

}
