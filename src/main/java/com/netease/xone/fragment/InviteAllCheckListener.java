/*
 * Reacts to the select-all checkbox of InviteFriendsFragment. Checking it selects every entry in
 * friendsAdapter. Unchecking it clears the selection and disables both the send button and the
 * checkbox itself. Nothing happens before the adapter exists.
 */
package com.netease.xone.fragment;

import android.widget.CompoundButton;

class InviteAllCheckListener implements CompoundButton.OnCheckedChangeListener {
	final InviteFriendsFragment outer;

	InviteAllCheckListener(InviteFriendsFragment fragment) {
		outer = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (this.outer.friendsAdapter != null) {
			if (isChecked) {
				this.outer.friendsAdapter.selectAll();
			} else {
				this.outer.friendsAdapter.clearSelection();
				this.outer.sendButton.setEnabled(false);
				this.outer.checkAllBox.setEnabled(false);
			}
		}
	}

}
