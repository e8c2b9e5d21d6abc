/*
 * Cancel handler for the Sina login dialog set up in WbBindFragment.initViews; cancelling closes
 * the whole hosting activity.
 */
package com.netease.xone.fragment;

import android.content.DialogInterface;

class WbBindCancelListener implements DialogInterface.OnCancelListener {

	final WbBindFragment fragment;

	WbBindCancelListener(WbBindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		fragment.getActivity().finish();
	}

}
