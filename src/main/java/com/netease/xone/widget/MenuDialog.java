/*
 * Dialog showing a tappable list of icon-and-text items through MenuAdapter. Items are appended
 * with addItem or addItemWithResource. A tap reports the dialog and row position to the listener,
 * if there is one, and then always dismisses the dialog.
 */
package com.netease.xone.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

public class MenuDialog extends Dialog implements AdapterView.OnItemClickListener{
	MenuItemClickListener listener;
	MenuAdapter adapter;
	Context context;
	public MenuDialog(Context context, MenuItemClickListener l) {
		super(context);
		this.context = context;
		listener = l;
		adapter = new MenuAdapter(this, context);
		
		ListView listView = new ListView(context);
		listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		listView.setScrollingCacheEnabled(false);
		setContentView(listView);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
	}
	
    public void addItemWithResource(int icon, int resId)
    {
        // A resId of 0 or below is ignored, so no row is added.
        if(resId > 0)
        {
            addItem(icon, context.getResources().getString(resId));
        }
    }

    public void addItem(int icon, String content)
    {
        // Null content adds nothing, so the positions passed to the listener count only accepted
        // items.
        if(content != null)
        {
            MenuDialogItem item = new MenuDialogItem(this);
            item.iconRes = icon;
            item.text = content;
            adapter.append(item);
        }
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(listener != null){
			listener.onItemSelected(this, position);
		}
		this.dismiss();
	}
	
	/**
	 * Both setTitle overrides only forward to Dialog.
	 */
	@Override
	public void setTitle(int resId) {
	    super.setTitle(resId);
	}
	
	@Override
	public void setTitle(CharSequence title) {
	    super.setTitle(title);
	}
}
