/*
 * Toggles the check box held by a row's ViewHolder, so MentionAdapter can make a tap anywhere on
 * the row container act like a tap on the box, which then fires the box's checked-change listener.
 */
package com.netease.xone.fragment;

import android.view.View;

class CheckToggleClickListener implements android.view.View.OnClickListener {
	final MentionAdapter adapter;

	final ViewHolder holder;

	CheckToggleClickListener(MentionAdapter mentionadapter1,
			ViewHolder viewholder) {
		super();
		adapter = mentionadapter1;
		holder = viewholder;
	}

	@Override
	public void onClick(View view) {
		holder.checkBox.toggle();
	}
}
