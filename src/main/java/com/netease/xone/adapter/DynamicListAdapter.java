/*
 * Renders UserDynamic items through UserDynamicItemView holders. Each row is told whether its user
 * repeats the previous row's user and whether its divider should be hidden.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.netease.framework.util.BaseListAdapter;
import com.netease.xone.R;
import com.netease.xone.itemview.UserDynamicItemView;

import protocol.meta.User;
import protocol.meta.UserDynamic;

public class DynamicListAdapter extends BaseListAdapter<UserDynamic> {

	private Context context;
	private boolean showLastDivider;

	public DynamicListAdapter(Context context) {
		this.context = context;
		this.showLastDivider = true;
	}

	public void setShowLastDivider(boolean show) {
		this.showLastDivider = show;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.view_dynamic_list_item, null);
			convertView.setTag(new UserDynamicItemView(convertView));
		}
		UserDynamicItemView holder = (UserDynamicItemView) convertView.getTag();
		
		boolean sameUser = false;
		// Row 0 never counts as the same user. Later rows compare userId with the row above, and a
		// missing userVO on either side gives false. Example: rows by u1, u1, u2 give false, true,
		// false.
		if (position > 0) {
			User previousUser = getItem(position - 1).userVO;
			User currentUser = getItem(position).userVO;
			
			if (previousUser != null
					&& currentUser != null
					&& previousUser.userId.equals(currentUser.userId)) {
				sameUser = true;
			}
		}
		
		boolean hideDivider = false;
		// Only the last row can hide its divider, and only after setShowLastDivider(false); the
		// constructor defaults to showing it.
		if (position == (getCount() - 1)) {
			hideDivider = !this.showLastDivider;
		}
		
		holder.bindDynamic(context, getItem(position), sameUser, hideDivider);
		
		return convertView;
	}
}
