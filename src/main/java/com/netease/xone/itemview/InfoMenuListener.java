/*
 * Handles the two-entry menu InfoItemClickListener shows for ids holding a colon. Index 0 opens
 * the nested info's detail, and index 1 asks for delete confirmation, which InfoDeleteListener
 * carries out.
 */
package com.netease.xone.itemview;

import com.netease.framework.util.AlertDialogHelper;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityInfoDetail;
import com.netease.xone.widget.MenuDialog;
import com.netease.xone.widget.MenuItemClickListener;

class InfoMenuListener implements MenuItemClickListener {
	final InfoItemClickListener owner;
	InfoMenuListener(final InfoItemClickListener aOwner) {
		owner=aOwner;
	}

	@Override
	public void onItemSelected(MenuDialog dialog, int index) {
		switch (index) {
		case 0:
			// Nothing opens when the item has no nested info.
			if (owner.info.getInfo()!=null)
				ActivityInfoDetail.start(dialog.getContext(), owner.info.getInfo().getInfoId());
			break;
		case 1:
		{
			AlertDialogHelper.show(dialog.getContext(),
					0, -1, R.string.detail_delete_comment_title, -1,
					R.string.detail_delete_confrim, R.string.detail_delete_cancel,
					new InfoDeleteListener(InfoMenuListener.this));
			break;
		}
		}
	}
}
