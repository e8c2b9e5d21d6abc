/*
 * Holds the cached icon and label views of one menu row, kept in the row's tag.
 */
package com.netease.xone.widget;

import android.widget.ImageView;
import android.widget.TextView;

class MenuViewHolder{
	ImageView icon;
	TextView label;
}
