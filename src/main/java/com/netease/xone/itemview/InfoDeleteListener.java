/*
 * Handles confirmation for InfoMenuListener's delete entry. On btn -1, the value of
 * DialogInterface.BUTTON_POSITIVE, it calls deleteComment with the nested info id and the clicked
 * item's id, and it skips items without a nested info.
 */
package com.netease.xone.itemview;

import android.content.DialogInterface;
import android.view.View;

import com.netease.framework.util.ButtonCallback;
import protocol.XoneService;

class InfoDeleteListener implements ButtonCallback {
	final InfoMenuListener owner;
	InfoDeleteListener(final InfoMenuListener aOwner) {
		owner=aOwner;
	}

	@Override
	public void onResult(DialogInterface dialog, int btn, int tag, View v) {
		if (btn==-1){
			if (owner.owner.info.getInfo()!=null)
				XoneService.getInstance().deleteComment(owner.owner.info.getInfo().getInfoId(), owner.owner.info.getInfoId());
		}
	}
}
