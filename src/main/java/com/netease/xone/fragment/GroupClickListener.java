/*
 * Click handler for a group row. It forwards its stored group and child positions to the
 * fragment's onChildClick, exactly as ChildClickListener does.
 */
package com.netease.xone.fragment;

import android.view.View;

class GroupClickListener implements View.OnClickListener {

	final MentionAdapter outer;
	final int groupPosition, childPosition;

	GroupClickListener(MentionAdapter outer, int groupPosition, int childPosition) {
		this.outer = outer;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}
	
	@Override
	public void onClick(View v) {
		outer.fragment.onChildClick(null, null, groupPosition, childPosition, 0);
	}

}
