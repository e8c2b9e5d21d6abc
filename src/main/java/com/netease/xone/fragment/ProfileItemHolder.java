/*
 * Holds the views of one profile row together with the AccountManagerFragment that owns it, so row
 * code can reach both without repeated lookups.
 */
package com.netease.xone.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.netease.xone.view.ProfileView;

class ProfileItemHolder {

	final AccountManagerFragment owner;

	ProfileItemHolder(AccountManagerFragment owner) {
		this.owner = owner;
	}

	ImageView avatar;

	ProfileView profileView;

	TextView nameView;

	TextView subtitleView;

	TextView timeView;
}
