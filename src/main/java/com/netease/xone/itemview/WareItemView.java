/*
 * Binds a ware entry: an optional title, an optional description, and a pair of choice buttons.
 * The buttons appear only while neither of the first two items has been selected. Each button gets
 * its own listener, which sends that item's id with the info id and the ware's resource id through
 * XoneService.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.log.Logger;
import app.util.MethodTrace;
import com.netease.xone.R;

import java.util.List;

import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;
import protocol.meta.AppWare;
import protocol.meta.AppWareItem;

public class WareItemView implements IRenderInfoBase {
	
	private static final String TAG = WareItemView.class.getSimpleName();
	
	private View itemView;
	
	private TextView titleView;
	private TextView descView;
	
	private LinearLayout itemListLayout;
	
	private TextView item1View;
	private TextView item2View;
	
	public WareItemView(View view) {
		super();
		
		this.itemView = view;
		
		titleView = (TextView) itemView.findViewById(R.id.title);
		descView = (TextView) itemView.findViewById(R.id.text);
		
		itemListLayout = (LinearLayout) itemView.findViewById(R.id.list);
		item1View = (TextView) itemView.findViewById(R.id.item1);
		item2View = (TextView) itemView.findViewById(R.id.item2);
	}
	
	public void bindWare(Context context, AppWare ware,String infoId) {
		Logger.log(TAG, MethodTrace.getCurrentMethodName());
		
		// All sections are hidden first, so a recycled view shows only what this ware provides.
		titleView.setVisibility(View.GONE);
		descView.setVisibility(View.GONE);
		itemListLayout.setVisibility(View.GONE);
		
		// The ware must not be null; it is dereferenced without a check.
		String title = ware.getTitle();
		if(!TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}
		
		String desc = ware.getDesc();
		if(!TextUtils.isEmpty(desc)) {
			descView.setVisibility(View.VISIBLE);
			descView.setText(desc);
		}
		
		// Both choices are shown only while neither one has been selected
		List<AppWareItem> itemList = ware.getItemList();
		// Lists with fewer than two items keep the choices hidden, and items after the second are
		// never shown.
		if(itemList != null && itemList.size() > 1 
				&& !itemList.get(0).getSelected() && !itemList.get(1).getSelected()) {
			itemListLayout.setVisibility(View.VISIBLE);
			
			item1View.setText(itemList.get(0).getTitle());
			item2View.setText(itemList.get(1).getTitle());
			
			// Listeners are replaced only when the choices are shown. When the layout is hidden,
			// the views keep whatever listeners they had before.
			item1View.setOnClickListener(new WareFirstItemClickListener(this,infoId, ware,itemList));
			item2View.setOnClickListener(new WareSecondItemClickListener(this,infoId, ware,itemList));
		}
	}

    /**
     * Both renderView overloads do nothing for this item type.
     */
    @Override
    public void renderView(Context context, AppInfo info) {        
    }

    @Override
    public void renderView(Context context, AppInfoDetail info) {
    } 
}
