/*
 * Forwards a click anywhere on the row to the owner's soundCheck by calling performClick on it.
 */
package com.netease.xone.fragment;

import android.view.View;

class SoundRowClickListener implements View.OnClickListener {
	final PushSettingFragment owner;

	SoundRowClickListener(PushSettingFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View view) {
		owner.soundCheck.performClick();
	}
}
