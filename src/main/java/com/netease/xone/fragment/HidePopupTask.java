/*
 * Runnable that hides the owning fragment's letter popup; onLetterSelected posts it 1500 ms after
 * each selection.
 */
package com.netease.xone.fragment;

final class HidePopupTask implements Runnable {

	final SubjectTipFragment owner;

	HidePopupTask(SubjectTipFragment tipfragment) {
		owner = tipfragment;
	}

	@Override
	public void run() {
		owner.hidePositionPopup();
	}

}
