package com.handmark.pulltorefresh.library;

/**
 * Told when the list header at the position given to setFloatHeaderPosition scrolls out of view
 * (a) and back into view (b).
 */
public interface g {

	void a();

	void b();
}
