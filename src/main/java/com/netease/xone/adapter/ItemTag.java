/*
 * Pairs a row's cursor position with its InfoItemView so the row can be rebound and rendered
 * again.
 */
package com.netease.xone.adapter;

import com.netease.xone.itemview.InfoItemView;

public class ItemTag {
	public int position;
	public InfoItemView itemView;
}
