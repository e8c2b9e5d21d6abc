/*
 * Handles the comment menu built by InfoItemClickListener, whose entries are reply, view original
 * and delete. The index follows the order the items were added, so index 2 can only be chosen in
 * the list that adds the delete entry.
 */
package com.netease.xone.itemview;

import com.netease.framework.util.AlertDialogHelper;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityDiscuss;
import com.netease.xone.activity.ActivityInfoDetail;
import com.netease.xone.dataMgr.ParcelableArgument;
import com.netease.xone.widget.MenuDialog;
import com.netease.xone.widget.MenuItemClickListener;

class CommentMenuListener implements MenuItemClickListener {
	final InfoItemClickListener owner;
	CommentMenuListener(final InfoItemClickListener aOwner) {
		owner=aOwner;
	}

	@Override
	public void onItemSelected(MenuDialog dialog, int index) {
		switch (index) {
		case 0:
		{
			// The reply text starts with a reply prefix naming the commenter. Without a user, the
			// name part is left empty.
			String digest = "";
			if (owner.info.getUser()!=null)
				digest = "回复@"+owner.info.getUser().getNickname()+": ";
			else 
				digest = "回复@"+" : ";
				
			// The discuss screen gets code 111, with the prefilled text in value and the whole
			// item as Gson JSON in key.
			ParcelableArgument value=new ParcelableArgument(111);
			value.value = digest; 
			value.key = owner.owner.toJson(owner.info);
			ActivityDiscuss.start(dialog.getContext(), value);
			break;
		}
		case 1:
			// Opens the detail of the nested, replied-to info. Nothing happens when the item has
			// none.
			if (owner.info.getInfo()!=null)
				ActivityInfoDetail.start(dialog.getContext(), owner.info.getInfo().getInfoId());
			break;
		case 2:
		{
			// This only asks for confirmation. CommentDeleteListener does the actual delete when
			// the positive button is pressed.
			AlertDialogHelper.show(dialog.getContext(),
					0, -1, R.string.detail_delete_comment_title, -1,
					R.string.detail_delete_confrim, R.string.detail_delete_cancel,
					new CommentDeleteListener(CommentMenuListener.this));
			break;
		}
		}
	}
}
