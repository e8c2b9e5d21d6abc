/*
 * Click handler for a child row. It forwards its stored group and child positions to the owning
 * fragment's onChildClick, passing null for the list and view and 0 for the id.
 */
package com.netease.xone.fragment;

import android.view.View;

class ChildClickListener implements View.OnClickListener {
	
	final MentionAdapter outer;
	final int groupPosition, childPosition;

	ChildClickListener(MentionAdapter outer, int groupPosition, int childPosition) {
		this.outer = outer;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}
	
	@Override
	public void onClick(View v) {
		outer.fragment.onChildClick(null, null, groupPosition, childPosition, 0);
	}
	
}
