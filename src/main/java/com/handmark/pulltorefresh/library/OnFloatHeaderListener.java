package com.handmark.pulltorefresh.library;

/**
 * Told when the list header at the position given to setFloatHeaderPosition scrolls out of view
 * (onHeaderHidden) and back into view (onHeaderShown).
 */
public interface OnFloatHeaderListener {

	void onHeaderHidden();

	void onHeaderShown();
}
