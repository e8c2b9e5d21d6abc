package com.netease.xone.fragment;

import android.view.View;

class PraiseRowClickListener implements View.OnClickListener {
	final PushSettingFragment owner;

	PraiseRowClickListener(PushSettingFragment paramPushSettingFragment) {
		owner = paramPushSettingFragment;
	}

	@Override
	public void onClick(View paramView) {
		// Forwards the row click to the praise checkbox so its listeners fire as for a direct tap.
		owner.praiseCheck.performClick();
	}
}
