/*
 * Handles the DiscussFragment exit dialog. The first button collects the post and saves it as a
 * draft, and any other button deletes the temp files for discussId. The activity finishes either
 * way.
 */
package com.netease.xone.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.netease.framework.util.ButtonCallback;
import com.netease.xone.widget.DiscussInputPanel;

import db.appinfo.DraftDao;

class LogoutDialogListener implements ButtonCallback {

	final DiscussFragment fragment;

	LogoutDialogListener(DiscussFragment discussFragment) {
		fragment = discussFragment;
	}

	@Override
	public void onResult(DialogInterface dialog, int which, int position, View customView) {
		if (which == DialogInterface.BUTTON1) {
			fragment.collectPostData();
			DraftDao.saveDraft(fragment.appInfo);
		} else {
			DiscussInputPanel.deleteTempFiles(fragment.discussId);
		}
		fragment.getActivity().finish();

	}
}
