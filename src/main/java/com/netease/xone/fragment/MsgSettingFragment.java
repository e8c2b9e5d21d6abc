/*
 * Lets the user choose whether messages and comments come from everyone or only from followed
 * users. Each RadioGroup mirrors a SettingPrefs flag, and its check listener writes the flag and
 * stamps an update time. refreshCheckStates re-syncs the groups when the service reports changed
 * settings. onPause compares the stamp with savedSettingsState to decide whether to call
 * syncSettings.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.netease.xone.R;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import app.prefs.SettingPrefs;

public class MsgSettingFragment extends BaseFragment {
	private ProtocolCallbacks eventListener = new MsgSettingEventListener(this);
	private RadioGroup receiveCommentGroup;
	private RadioGroup receiveMsgGroup;
	/**
	 * Holds the update time captured when the screen was built or last refreshed from the service;
	 * onPause syncs only when the stored time differs from it.
	 */
	private long savedSettingsState;

	private void initViews(View v) {
		((TextView) v.findViewById(R.id.frag_setmsg_category_msg))
				.setText(R.string.receive_msg_tip);
		((TextView) v.findViewById(R.id.frag_setmsg_category_comment))
				.setText(R.string.receive_comment_tip);
		receiveMsgGroup = ((RadioGroup) v.findViewById(R.id.receive_msg_group));
		receiveCommentGroup = (RadioGroup) v
				.findViewById(R.id.receive_comment_group);
		// The time is read and the groups are checked before their listeners are attached, so the
		// first check() calls neither write prefs nor stamp a new time.
		savedSettingsState = SettingPrefs.getUpdateTime(getActivity());
		int i;
		if (SettingPrefs.isReceiveAllMessage(getActivity()))
			i = R.id.receive_msg_all;
		else
			i = R.id.receive_msg_followed;
		receiveMsgGroup.check(i);
		receiveMsgGroup
				.setOnCheckedChangeListener(new ReceiveMsgCheckListener(this));
		int j;
		if (SettingPrefs.isReceiveAllComment(getActivity()))
			j = R.id.receive_comment_all;
		else
			j = R.id.receive_comment_followed;
		receiveCommentGroup.check(j);
		receiveCommentGroup
				.setOnCheckedChangeListener(new ReceiveCommentCheckListener(
						this));
	}

	final void refreshCheckStates() {
		// The service listener is registered in onCreate, before onCreateView builds the groups,
		// so a settings event can arrive while they are still null.
		if ((receiveMsgGroup == null) || (receiveCommentGroup == null))
			return;
		int i;
		if (SettingPrefs.isReceiveAllMessage(getActivity()))
			i = R.id.receive_msg_all;
		else
			i = R.id.receive_msg_followed;
		// The check change listeners are already attached here, so a changed check() writes the
		// value back and stamps a new time.
		receiveMsgGroup.check(i);
		int j;
		if (SettingPrefs.isReceiveAllComment(getActivity()))
			j = R.id.receive_comment_all;
		else
			j = R.id.receive_comment_followed;
		receiveCommentGroup.check(j);
		// The timestamp is re-read last so that server-driven changes do not count as local edits
		// in onPause.
		savedSettingsState = SettingPrefs.getUpdateTime(getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XoneService.getInstance().addListener(this.eventListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		getActivity().setTitle(R.string.setting_item_msg);
		View view = inflater.inflate(
				R.layout.fragment_msg_set, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		XoneService.getInstance().removeListener(this.eventListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		// settings were changed while this screen was open
		if (savedSettingsState != SettingPrefs.getUpdateTime(getActivity()))
			XoneService.getInstance().syncSettings();
	}
}
