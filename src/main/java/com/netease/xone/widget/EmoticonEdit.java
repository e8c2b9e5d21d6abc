/*
 * EditText that runs its text through an EmoticonTextWatcher, registered each time the view is
 * attached to a window.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class EmoticonEdit extends EditText {

	TextWatcher textWatcher = new EmoticonTextWatcher(this);

	public EmoticonEdit(Context context) {
		super(context);
	}

	public EmoticonEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmoticonEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Runs the watcher's afterTextChanged over the current text directly, without waiting for an
	 * edit.
	 */
	public void reformatText() {
		textWatcher.afterTextChanged(getText());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		addTextChangedListener(textWatcher);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			getParent();
		}
		
		return super.onTouchEvent(event);
	}
}
