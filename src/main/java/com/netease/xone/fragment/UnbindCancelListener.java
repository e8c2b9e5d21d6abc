/*
 * Negative-button handler of the unbind dialog in WbListFragment; it does nothing, so the dialog's
 * own dismissal is the only effect.
 */
package com.netease.xone.fragment;

import android.content.DialogInterface;

class UnbindCancelListener implements DialogInterface.OnClickListener {

	final WbListFragment fragment;

	UnbindCancelListener(WbListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
