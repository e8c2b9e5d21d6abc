/*
 * Relays service events to SettingMainFragment. A LoopBack result with mType 1 refreshes the
 * picture-quality text, and both login success and a profile change refresh the account row.
 */
package com.netease.xone.fragment;

import protocol.ProtocolCallbacks;
import protocol.meta.LoopBack;
import protocol.meta.User;

class SettingMainEventListener extends ProtocolCallbacks {
	final SettingMainFragment owner;

	SettingMainEventListener(SettingMainFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onLoopBack(int callbackTag, Object result) {
		if ((result == null) || (!(result instanceof LoopBack)))
			return;
		if (1 == ((LoopBack) result).mType)
			owner.refreshPicQualityText();
	}

	@Override
	public void onLoginSuccess(int callbackTag, User user) {
		owner.refreshAccountInfo();
	}

	@Override
	public void onProfileChanged(int callbackTag) {
		owner.refreshAccountInfo();
	}
}
