/*
 * Forwards a click anywhere on the row to the owner's vibrateCheck by calling performClick on it.
 */
package com.netease.xone.fragment;

import android.view.View;

class VibrateRowClickListener implements View.OnClickListener {
	final PushSettingFragment owner;

	VibrateRowClickListener(PushSettingFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View view) {
		owner.vibrateCheck.performClick();
	}
}
