/*
 * Writes the comment radio choice to SettingPrefs and stamps the current time as the settings
 * update time, which MsgSettingFragment compares in onPause.
 */
package com.netease.xone.fragment;

import android.widget.RadioGroup;

import com.netease.xone.R;

import app.prefs.SettingPrefs;

class ReceiveCommentCheckListener implements RadioGroup.OnCheckedChangeListener {
	final MsgSettingFragment owner;

	ReceiveCommentCheckListener(MsgSettingFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.receive_comment_all:
			SettingPrefs.setReceiveAllComment(this.owner.getActivity(), true);
			break;
		case R.id.receive_comment_followed:
			SettingPrefs.setReceiveAllComment(this.owner.getActivity(), false);
		}
		// An id matching neither case, such as -1 when the group is cleared, leaves the flag
		// unchanged but still stamps the time.
		SettingPrefs.setUpdateTime(this.owner.getActivity(), System.currentTimeMillis());
	}
}
