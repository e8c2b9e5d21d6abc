package com.netease.xone.fragment;

import protocol.ProtocolCallbacks;

class MsgSettingEventListener extends ProtocolCallbacks {
	final MsgSettingFragment owner;

	MsgSettingEventListener(MsgSettingFragment paramMsgSettingFragment) {
		owner = paramMsgSettingFragment;
	}

	@Override
	public void onSettingsChanged(int paramInt) {
		// Reloads the radio states whenever the service reports a settings change, whatever the
		// argument is.
		owner.refreshCheckStates();
	}
}
