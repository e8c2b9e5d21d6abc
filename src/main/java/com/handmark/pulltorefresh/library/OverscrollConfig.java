package com.handmark.pulltorefresh.library;

/**
 * Pull mode of a pull-to-refresh view: from which edge a pull may start a refresh.
 */
public enum OverscrollConfig {
	DISABLED, PULL_FROM_START, PULL_FROM_END;

	public boolean permitsOverscroll() {
		return this != DISABLED;
	}

	public boolean allowsHeaderOverscroll() {
		return this == PULL_FROM_START;
	}

	public boolean allowsFooterOverscroll() {
		return this == PULL_FROM_END;
	}
}
