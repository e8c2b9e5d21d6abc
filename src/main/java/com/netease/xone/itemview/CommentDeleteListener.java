/*
 * Handles the delete-comment confirmation dialog. It reaches the clicked item through its owners,
 * CommentMenuListener and then InfoItemClickListener, and asks the service to delete it.
 */
package com.netease.xone.itemview;

import android.content.DialogInterface;
import android.view.View;

import com.netease.framework.util.ButtonCallback;
import protocol.XoneService;

class CommentDeleteListener implements ButtonCallback {
	final CommentMenuListener owner;
	CommentDeleteListener(final CommentMenuListener aOwner) {
		owner=aOwner;
	}

	@Override
	public void onResult(DialogInterface dialog, int btn, int tag, View v) {
		// Only btn -1, the value of DialogInterface.BUTTON_POSITIVE, deletes. Items without a
		// nested info are left alone, and deleteComment gets the nested info id first and the
		// item's own id second.
		if (btn==-1){
			if (owner.owner.info.getInfo()!=null)
				XoneService.getInstance().deleteComment(owner.owner.info.getInfo().getInfoId(), owner.owner.info.getInfoId());
		}
	}
}
