/*
 * Holds the views of one mention-list row so the adapter can rebind them without looking them up
 * again. ToggleClickListener uses the checkBox.
 */
package com.netease.xone.fragment;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.xone.view.ProfileView;
import com.netease.xone.widget.LoadingImageView;

class ViewHolder {
	
	final MentionAdapter outer;
	
	protected RelativeLayout container;
	protected CheckBox checkBox;
	protected ProfileView avatar;
	protected TextView title, subtitle, detail;
	protected LoadingImageView image;
	
	ViewHolder(MentionAdapter outer) {
		this.outer = outer;
	}
}
