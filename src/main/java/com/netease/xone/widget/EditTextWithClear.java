/*
 * EditText that shows a clear icon as its right compound drawable while it is focused and holds
 * text, and empties the text when that icon is tapped. Focus and text changes add or remove the
 * icon through updateClearDrawable. onTouchEvent checks the icon's area on press and release
 * before passing every event on to EditText.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.netease.xone.R;

public class EditTextWithClear extends EditText {

	private float density;
	private Drawable clearDrawable;
	private Drawable clearDrawablePressed;
	/**
	 * Press position, compared on release to tell a tap from a drag.
	 */
	private float downX, downY;

	public EditTextWithClear(Context context) {
		this(context, null);
	}

	public EditTextWithClear(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		clearDrawable = getResources().getDrawable(R.drawable.text_del);
		// Both states load the same image, so pressing does not change the icon's look.
		clearDrawablePressed = getResources().getDrawable(R.drawable.text_del);
		updateClearDrawable(null);
	}

	/**
	 * null removes the icon; true or false picks the pressed or normal image, but only when there
	 * is text, otherwise the drawables stay as they are.
	 */
	private void updateClearDrawable(Boolean isPressed) {
		if (isPressed == null) {
			setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else if (getText().length() > 0) {
			setCompoundDrawablesWithIntrinsicBounds(null, null,
					isPressed ? clearDrawablePressed : clearDrawable, null);
		}
	}
	
	/**
	 * The icon's box sits against the right padding, centered vertically; with width 300, right
	 * padding 10, a 40x40 icon and height 60, x must be 250..290 and y 10..50.
	 */
	private boolean isInClearRegion(float x, float y) {
		return x >= (getMeasuredWidth() - getPaddingRight()
				- clearDrawable.getIntrinsicWidth())
				&& x <= (getMeasuredWidth() - getPaddingRight())
				&& y >= (getMeasuredHeight() - clearDrawable.getIntrinsicHeight()) / 2
				&& y <= (getMeasuredHeight() + clearDrawable
						.getIntrinsicHeight()) / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);

		if (focused && getText().length() > 0) {
			updateClearDrawable(false);
		} else {
			updateClearDrawable(null);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);

		if (getText().length() > 0 && isFocused()) {
			updateClearDrawable(false);
		} else {
			updateClearDrawable(null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			if (isInClearRegion(event.getX(), event.getY())) {
				// Index 2 is the right drawable, present only while the icon is showing.
				if (getCompoundDrawables()[2] != null) {
					updateClearDrawable(true);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			// Moving more than 3 dp on either axis counts as a drag and restores the normal icon
			// instead of clearing.
			if (Math.abs(downX - event.getX()) > density * 3
					|| Math.abs(downY - event.getY()) > density * 3) {
				updateClearDrawable(false);
			} else if (getCompoundDrawables()[2] != null
					&& isInClearRegion(event.getX(), event.getY())) {
				// Clearing fires onTextChanged, which removes the icon because the text is now
				// empty.
				setText("");
			}
			break;
		}

		return super.onTouchEvent(event);
	}
}
