/*
 * Keeps adapter rows in a LinkedList and offers append, prepend, replace and remove operations,
 * each of which changes the list inside a lock on it and then calls notifyDataSetChanged so
 * attached views redraw. Invalid positions, null single values and null or empty batches are
 * ignored without notifying. getItems returns the live list itself, so changes made through it
 * bypass both the lock and the notification.
 */
package com.netease.framework.util;

import android.widget.BaseAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * { 带列表的BaseAdapter }
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	private LinkedList<T> items = new LinkedList<T>();

	public void clear() {
		synchronized (items) {
			items.clear();
			notifyDataSetChanged();
		}
	}

	public void removeAt(int pos) {
		// Out-of-range positions are ignored rather than throwing.
		if ((pos < 0 || pos >= items.size())) {
			return;
		} else {
			synchronized (items) {
				items.remove(pos);
				notifyDataSetChanged();
			}
		}
	}

	public void setAt(int pos, T value) {
		if (value == null || pos < 0 || pos >= items.size()) {
			return;
		} else {
			synchronized (items) {
				items.set(pos, value);
				notifyDataSetChanged();
			}
		}
	}

	public void append(T value) {
		if (value != null) {
			synchronized (items) {
				items.addLast(value);
				notifyDataSetChanged();
			}
		}
	}

	public void appendAll(List<T> values) {
		if (values == null || values.size() == 0) {
			return;
		} else {
			synchronized (items) {
				items.addAll(values);
				notifyDataSetChanged();
			}
		}
	}

	public void appendAll(T[] values) {
		if (values == null || values.length == 0) {
			return;
		} else {
			synchronized (items) {
				for (int i = 0; i < values.length; i++) {
					items.addLast(values[i]);
				}
				notifyDataSetChanged();
			}
		}
	}

	public void appendRange(T[] values, int startIndex, int count) {
		if (values == null || values.length == 0) {
			return;
		} else {
			// Clamps the range: a negative startIndex becomes 0 and count is cut to what remains,
			// so values [a,b,c] with startIndex 1 and count 5 adds b,c.
			if (startIndex < 0)
				startIndex = 0;
			if (count >= values.length - startIndex)
				count = values.length - startIndex;

			synchronized (items) {
				// The loop goes up from startIndex and adds count elements at the end.
				// Example: for values [a,b,c,d], startIndex 1 and count 3, it adds b,c,d
				// at the end.
				for (int i = startIndex; i < startIndex + count; i++) {
					items.addLast(values[i]);
				}
				notifyDataSetChanged();
			}
		}
	}

	public LinkedList<T> getItems() {
		return items;
	}
	
	public void prepend(T value) {
		if (value != null) {
			synchronized (items) {
				items.addFirst(value);
				notifyDataSetChanged();
			}
		}
	}

	public void prependAll(List<T> values) {
		if (values == null || values.size() == 0) {
			return;
		} else {
			synchronized (items) {
				// Walks backwards while adding at the front so the batch keeps its order:
				// prepending [a,b] to [c] gives [a,b,c].
				for (int i = values.size() - 1; i >= 0; i--) {
					items.addFirst(values.get(i));
				}
				notifyDataSetChanged();
			}
		}
	}

	public void prependAll(T[] values) {
		if (values == null || values.length == 0) {
			return;
		} else {
			synchronized (items) {
				for (int i = values.length - 1; i >= 0; i--) {
					items.addFirst(values[i]);
				}
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		// Out-of-range positions return null instead of throwing.
		return (position < 0 || position >= items.size()) ? null : items
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row's position doubles as its id, so ids change as rows are inserted or removed.
		return position;
	}
}
