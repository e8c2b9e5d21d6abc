/*
 * Passes a tab selection to the fragment's onTabSelected hook, then rebuilds its list section and
 * reloads; reselecting a tab does nothing.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.widget.tabview.OnTabSelectListener;

class TipTabSelectListener implements OnTabSelectListener {

	final SubjectTipFragment owner;

	TipTabSelectListener(SubjectTipFragment subjecttipfragment) {
		owner = subjecttipfragment;
	}

	@Override
	public void onTabSelected(View tab, int index) {
		owner.onTabSelected(index);
		owner.rebindAdapter();
	}

	@Override
	public void onTabReselected(View tab, int index) {
	}

}
