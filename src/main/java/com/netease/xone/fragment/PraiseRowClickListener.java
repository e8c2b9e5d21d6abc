/*
 * Forwards a click anywhere on the row to the owner's praiseCheck by calling performClick on it.
 */
package com.netease.xone.fragment;

import android.view.View;

class PraiseRowClickListener implements View.OnClickListener {
	final PushSettingFragment owner;

	PraiseRowClickListener(PushSettingFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View view) {
		owner.praiseCheck.performClick();
	}
}
