package com.netease.xone.fragment;

import android.view.View;

class ReadModeClickListener implements View.OnClickListener {
	final SettingMainFragment owner;

	ReadModeClickListener(SettingMainFragment paramSettingMainFragment) {
		owner = paramSettingMainFragment;
	}

	@Override
	public void onClick(View paramView) {
		// The whole row acts as the checkbox, so its change listener runs as for a direct tap.
		owner.readModeCheck.performClick();
	}
}
