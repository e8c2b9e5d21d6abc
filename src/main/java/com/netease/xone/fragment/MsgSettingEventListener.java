/*
 * Refreshes the owner's radio buttons from the stored preferences whenever the service reports a
 * settings change.
 */
package com.netease.xone.fragment;

import protocol.ProtocolCallbacks;

class MsgSettingEventListener extends ProtocolCallbacks {
	final MsgSettingFragment owner;

	MsgSettingEventListener(MsgSettingFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onSettingsChanged(int callbackTag) {
		owner.refreshCheckStates();
	}
}
