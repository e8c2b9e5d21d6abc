/*
 * Data for one menu row: icon resource id, label text and the owning dialog.
 */
package com.netease.xone.widget;

public class MenuDialogItem {

    int iconRes;
    String text;
    
	final MenuDialog dialog;
	public MenuDialogItem(MenuDialog menuDialog) {
		this.dialog = menuDialog;
	}

}
