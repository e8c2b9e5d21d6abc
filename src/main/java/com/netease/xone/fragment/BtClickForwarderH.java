package com.netease.xone.fragment;

import android.view.View;

class BtClickForwarderH implements View.OnClickListener {
	final PushSettingFragment owner;

	BtClickForwarderH(PushSettingFragment paramPushSettingFragment) {
		owner = paramPushSettingFragment;
	}

	@Override
	public void onClick(View paramView) {
		// Forwards the row click to the sound checkbox so its listeners fire as for a direct tap.
		owner.soundCheck.performClick();
	}
}
