/*
 * Runnable that adds the letter popup to the window; onCreateView posts it after building the
 * view.
 */
package com.netease.xone.fragment;

final class ShowPopupTask implements Runnable{
	
	final SubjectTipFragment owner;

	ShowPopupTask(SubjectTipFragment subjecttipfragment) {
		owner = subjecttipfragment;
	}

	@Override
	public void run() {
		owner.showPositionPopup();
	}	
}
