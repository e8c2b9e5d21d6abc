/*
 * Positive-button handler of the unbind dialog: it clears the fragment's confirmUnbind flag and
 * then runs unbindWeibo on the bind chosen in showUnbindDialog.
 */
package com.netease.xone.fragment;

import android.content.DialogInterface;

class UnbindConfirmListener implements DialogInterface.OnClickListener {

	final WbListFragment fragment;

	UnbindConfirmListener(WbListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.confirmUnbind = false;
		fragment.unbindWeibo();
	}

}
