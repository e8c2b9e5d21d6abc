/*
 * Makes a tap anywhere on the read-mode row toggle the owner's readModeCheck through performClick.
 */
package com.netease.xone.fragment;

import android.view.View;

class ReadModeClickListener implements View.OnClickListener {
	final SettingMainFragment owner;

	ReadModeClickListener(SettingMainFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View view) {
		owner.readModeCheck.performClick();
	}
}
