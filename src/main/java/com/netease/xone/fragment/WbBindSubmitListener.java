/*
 * Submit-button handler of the nickname form; it forwards each click to
 * WbBindFragment.submitNickname.
 */
package com.netease.xone.fragment;

import android.view.View;

class WbBindSubmitListener implements View.OnClickListener {

	final WbBindFragment fragment;

	WbBindSubmitListener(WbBindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.submitNickname();
	}

}
