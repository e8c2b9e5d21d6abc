/*
 * Click handler for the action button of one row in the platform list. An enabled bind opens the
 * unbind dialog; otherwise the user must be logged in before WbListFragment.bindWeibo launches the
 * bind screen.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.share.ShareBind;
import com.netease.xone.app.XoneApp;

class WbItemClickListener implements View.OnClickListener {

	final WbListAdapter adapter;

	final ShareBind bind;

	WbItemClickListener(WbListAdapter adapter, ShareBind bind) {
		this.adapter = adapter;
		this.bind = bind;
	}

	@Override
	public void onClick(View v) {
		if (bind.isEnabled()) {
			adapter.fragment.showUnbindDialog(bind);
		} else {
			// When checkLogin returns false, the click ends here without binding.
			if (!XoneApp.getInstance().checkLogin(
					adapter.fragment.getActivity())) {
				return;
			}
			adapter.fragment.bindWeibo(bind);
		}
	}

}
