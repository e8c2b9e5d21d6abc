/*
 * Supplies AbsIndicator with a page count and the normal and selected dot drawables, loading both
 * drawables from resources at construction.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.netease.xone.R;

public class BannerIndicator extends AbsIndicator {
	private Drawable normalDrawable, selectedDrawable;
	private int count;

	public BannerIndicator(Context context) {
		this(context, null);
	}

	public BannerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		normalDrawable = context.getResources().getDrawable(R.drawable.shape_banner_indicator);
		selectedDrawable = context.getResources().getDrawable(R.drawable.shape_banner_indicator_on);
		// Bounds are set once to each drawable's intrinsic size, so the drawables carry a usable
		// size from construction on.
		normalDrawable.setBounds(0, 0, normalDrawable.getIntrinsicWidth(), normalDrawable.getIntrinsicHeight());
		selectedDrawable.setBounds(0, 0, selectedDrawable.getIntrinsicWidth(), selectedDrawable.getIntrinsicHeight());
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Drawable getNormalDrawable() {
		return normalDrawable;
	}

	@Override
	public Drawable getSelectedDrawable() {
		return selectedDrawable;
	}
	
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Drops both drawables; afterwards the drawable getters return null.
	 */
	public void release() {
		normalDrawable = null;
		selectedDrawable = null;
	}
}
