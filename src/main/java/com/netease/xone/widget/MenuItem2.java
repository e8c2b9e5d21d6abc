package com.netease.xone.widget;

/**
 * One row of a MenuDialog: an icon resource, where 0 or below means none, and a label.
 */
public class MenuItem2 {

    int iconRes;
    String text;
    
	final MenuDialog dialog;
	public MenuItem2(MenuDialog menuDialog) {
		this.dialog = menuDialog;
	}

}
