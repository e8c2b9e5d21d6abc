package com.handmark.pulltorefresh.library;

/**
 * Told when a smooth scroll of a pull-to-refresh view has finished.
 */
interface ActionListener {

	void onSmoothScrollFinished();
}
