/*
 * Caches the four views of one platform row so WbListAdapter.getView avoids repeated findViewById
 * calls.
 */
package com.netease.xone.fragment;

import android.widget.TextView;

import com.netease.xone.widget.LoadingImageView;

class WbItemViewHolder {

	LoadingImageView avatar;

	TextView actionButton;

	TextView weiboName;

	TextView userName;

}
