package com.netease.xone.fragment;

import protocol.ProtocolCallbacks;
import protocol.meta.LoopBack;
import protocol.meta.User;

class SettingMainEventListener extends ProtocolCallbacks {
	final SettingMainFragment owner;

	SettingMainEventListener(SettingMainFragment paramSettingMainFragment) {
		owner = paramSettingMainFragment;
	}

	@Override
	public void onLoopBack(int paramInt, Object paramObject) {
		// Only LoopBack objects of type 1 trigger a picture quality text refresh; anything else is
		// ignored.
		if ((paramObject == null) || (!(paramObject instanceof LoopBack)))
			return;
		if (1 == ((LoopBack) paramObject).mType)
			owner.refreshPicQualityText();
	}

	@Override
	public void onLoginSuccess(int paramInt, User paramUser) {
		// Both user updates and refreshes redraw the account row.
		owner.refreshAccountInfo();
	}

	@Override
	public void onProfileChanged(int paramInt) {
		owner.refreshAccountInfo();
	}
}
