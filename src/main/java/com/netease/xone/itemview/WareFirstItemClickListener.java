/*
 * Submits the first of a ware's two choices to XoneService when its view is tapped.
 */
package com.netease.xone.itemview;

import android.view.View;

import java.util.List;

import protocol.XoneService;
import protocol.meta.AppWare;
import protocol.meta.AppWareItem;

class WareFirstItemClickListener implements View.OnClickListener {
	
	final WareItemView owner;

	final String infoId;

	final List itemList;
	
	final AppWare ware;

	WareFirstItemClickListener(WareItemView owner_, String infoId_, AppWare ware_,
			List itemList_) {
		owner = owner_;
		infoId = infoId_;
		itemList = itemList_;
		ware = ware_;
	}

	@Override
	public void onClick(View view) {
		// Index 0 is always present, because WareItemView attaches this listener only when the
		// list has at least two items.
		XoneService.getInstance().joinInfo(
		        3, infoId,
                ware.getResId(),((AppWareItem) itemList.get(0)).getItemId());
	}
}
