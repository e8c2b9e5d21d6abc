/*
 * Row click handler that toggles the row's checkbox, which in turn fires any checked-change
 * listener set on it.
 */
package com.netease.xone.fragment;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

	final MentionAdapter outer;
	final ViewHolder holder;
	
	ToggleClickListener(MentionAdapter outer, ViewHolder holder) {
		this.outer = outer;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		holder.checkBox.toggle();
	}
	
}
