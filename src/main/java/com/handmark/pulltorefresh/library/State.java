package com.handmark.pulltorefresh.library;

/**
 * Pull state of a pull-to-refresh view.
 */
public enum State {
	/**
	 * Declaration order fixes ordinal(), so reordering changes ordinals.
	 */
	RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
}
