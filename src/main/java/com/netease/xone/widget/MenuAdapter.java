/*
 * List adapter for MenuDialog rows, using the view-holder pattern. A new row inflates
 * custom_menuitem and stores its icon and label in a MenuViewHolder tag, and recycled rows reuse
 * that holder.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.framework.util.BaseListAdapter;
import com.netease.xone.R;

class MenuAdapter extends BaseListAdapter<MenuDialogItem>{

	final MenuDialog dialog;
    Context context;
	public MenuAdapter(MenuDialog l, Context ctx) {
		dialog = l;
		context = ctx;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.custom_menuitem, null);
			MenuViewHolder holder = new MenuViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.menu_icon);
			holder.label = (TextView) convertView.findViewById(R.id.menu_text);
			convertView.setTag(holder);
		}
		MenuViewHolder holder = (MenuViewHolder)convertView.getTag();
		MenuDialogItem menuItem = getItem(position);
		// A resource id of 0 or below hides the icon; a positive id is set as the icon's
		// background.
		if(menuItem.iconRes > 0){
			holder.icon.setBackgroundResource(menuItem.iconRes);
			holder.icon.setVisibility(View.VISIBLE);
		}else {
            holder.icon.setVisibility(View.GONE);
        }
		// MenuDialog.addItem never appends null text, so items added there always set the label.
		if(menuItem.text != null){
			holder.label.setText(menuItem.text);
		}
		return convertView;
	}


}
