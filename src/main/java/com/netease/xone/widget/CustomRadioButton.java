/*
 * Base for the items of a CustomRadioGroup, which calls release when released.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class CustomRadioButton extends LinearLayout {

	public CustomRadioButton(Context context) {
		super(context);
	}
	
	public abstract void release();
}
