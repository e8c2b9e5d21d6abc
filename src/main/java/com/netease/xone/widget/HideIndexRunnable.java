/*
 * Runnable that hides the AlphabetIndexBar's overlay view and does nothing when the overlay is
 * null.
 */
package com.netease.xone.widget;

import android.view.View;

class HideIndexRunnable implements Runnable {

	HideIndexRunnable(AlphabetIndexBar indexBar) {
		this.indexBar = indexBar;
	}

	public void run() {
		if (indexBar.overlayView != null)
			indexBar.overlayView.setVisibility(View.GONE);
	}

	private final AlphabetIndexBar indexBar;
}
