/*
 * Serves a fixed set of row views. Each view is created on first request through createView and
 * cached in its list slot, so later requests return the same instance. Every position is its own
 * view type, so the list never passes one row's view to another row.
 */
package com.netease.xone.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class LazyViewAdapter extends BaseAdapter {
	private List<View> views = null;


	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}


	protected View createView(int position, final ViewGroup parent) {
		// Subclasses that start from empty slots must override this; the base version always
		// throws.
		throw new RuntimeException("You must override newView()!");
	}

	public LazyViewAdapter(int size) {
		// Fills the list with size nulls, so getView can tell which rows still need to be created.
		views = new ArrayList<View>(size);
		for (int i = 0; i < size; i++)
			views.add(null);
	}

	public LazyViewAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object getItem(int position) {
		return views.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = views.get(position);
		// An empty slot is filled once, and the recycled convertView is ignored.
		if (rowView == null) {
			rowView = createView(position, parent);
			views.set(position, rowView);
		}
		return rowView;
	}

	@Override
	public int getViewTypeCount() {
		// Android requires at least one view type, so an empty adapter still reports 1.
		return Math.max(1, getCount());
	}
}
