/*
 * Submits the second of a ware's two choices to XoneService when its view is tapped.
 */
package com.netease.xone.itemview;

import android.view.View;

import java.util.List;

import protocol.XoneService;
import protocol.meta.AppWare;
import protocol.meta.AppWareItem;

class WareSecondItemClickListener implements View.OnClickListener {
	final WareItemView owner;

	final String infoId;

	final List itemList;
	
	final AppWare ware;

	WareSecondItemClickListener(WareItemView owner_, String infoId_, AppWare ware_,List itemList_) {
		owner = owner_;
		infoId = infoId_;
		itemList = itemList_;
		ware = ware_;
	}

	@Override
	public void onClick(View view) {
		// Index 1 exists because WareItemView attaches this listener only when the list has more
		// than one item.
		XoneService.getInstance().joinInfo(3, infoId,
                ware.getResId(),((AppWareItem) itemList.get(1)).getItemId());
	}
}
