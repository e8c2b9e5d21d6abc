/*
 * Checkbox handler that keeps one User in the fragment's selectedUsers map, keyed by userId, in
 * step with the box's checked state.
 */
package com.netease.xone.fragment;

import android.widget.CompoundButton;

import protocol.meta.User;

class UserCheckedListener implements CompoundButton.OnCheckedChangeListener {
	
	final MentionAdapter outer;
	final User user;
	
	UserCheckedListener(MentionAdapter outer, User user) {
		this.outer = outer;
		this.user = user;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) { //CheckBox点击事件  
        if (isChecked) { // 选中  
        	// The key checks make repeated events harmless. An id already present keeps its first
        	// User.
        	if (!outer.fragment.selectedUsers.containsKey(user.userId))
        		outer.fragment.selectedUsers.put(user.userId, user);
        } else { // 取消选中
        	if (outer.fragment.selectedUsers.containsKey(user.userId))
        		outer.fragment.selectedUsers.remove(user.userId);
        }
		// The whole list is redrawn to show the new selection.
		outer.fragment.adapter.notifyDataSetChanged();
    }
}
