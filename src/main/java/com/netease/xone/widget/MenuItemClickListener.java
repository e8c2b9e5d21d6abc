/*
 * Receives the menu dialog and the zero-based position of the tapped row.
 */
package com.netease.xone.widget;

public interface MenuItemClickListener {
	
	public void onItemSelected(MenuDialog menuDialog, int position);
}
