/*
 * Saves the read-mode checkbox state and sets the static ImageLoader.sNetworkPolicy to 1 when
 * checked and 0 otherwise; because the field is static, the policy applies to every ImageLoader
 * user.
 */
package com.netease.xone.fragment;

import android.widget.CompoundButton;

import com.netease.image.ImageLoader;

import app.prefs.SettingPrefs;

class ReadModeCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final SettingMainFragment owner;

	ReadModeCheckListener(SettingMainFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton button,
			boolean checked) {
		SettingPrefs.setReadModeText(owner.getActivity(), checked);
		if (checked)
			ImageLoader.sNetworkPolicy = 1;
		else
			ImageLoader.sNetworkPolicy = 0;
	}
}
