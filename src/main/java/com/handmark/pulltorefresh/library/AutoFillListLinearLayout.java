/*
 * A LinearLayout whose onMeasure picks its size from one of three modes, set by enableFill,
 * resetMode and disableFill. Fill mode forces a height of zero, and disabled mode measures
 * normally. In the default mode, when the parent is a ListView that has already been measured, the
 * height becomes the larger of the layout's natural height and the list height left after the
 * other visible children. In the fill path and the measured-ListView path, the width is forced to
 * the display width.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

public class AutoFillListLinearLayout extends LinearLayout {
	/**
	 * Starts at MODE_DEFAULT, and a change takes effect only on the next measure pass.
	 */
	private int mode;

	public AutoFillListLinearLayout(Context context) {
		this(context, null);
	}

	public AutoFillListLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mode = AutoFillListLinearLayout.MODE_DEFAULT;
	}

	// 自适应Linearlayout
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_FILL = 1;
	public static final int MODE_DISABLED = 2;

	public void enableFill() {
		mode = AutoFillListLinearLayout.MODE_FILL;
	}

	public void resetMode() {
		mode = AutoFillListLinearLayout.MODE_DEFAULT;
	}

	public void disableFill() {
		mode = AutoFillListLinearLayout.MODE_DISABLED;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// In the default mode the layout stretches to fill the space the parent ListView leaves below its items

		if (mode == AutoFillListLinearLayout.MODE_FILL) {
			final int heightPixels = getResources().getDisplayMetrics().widthPixels;

			final int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(heightPixels, MeasureSpec.EXACTLY);
			// A height spec of 0 with EXACTLY gives a measured height of zero, whatever the
			// content.
			final int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);

			super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
		} else if (mode == AutoFillListLinearLayout.MODE_DISABLED)
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		else {

			if (getParent() != null && getParent() instanceof ListView) {
				ListView parent = (ListView) getParent();
				if (parent.getMeasuredHeight() <= 0) {// listview还没有初始化完成,此时无法部署高度
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				} else {
					// Measured once with the incoming specs, so getMeasuredHeight below holds the
					// natural height.
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
					final int listHeight = parent.getMeasuredHeight();
					final int headerCnt = parent.getHeaderViewsCount();
					final int numItems = parent.getFirstVisiblePosition();
					int expectedHeight;
					if (numItems > headerCnt) {
						expectedHeight = -5;
					} else {
						int childrenHeight = 0;
						// Sums the measured heights of every visible child except the last one.
						for (int i = 0; i < parent.getChildCount() - 1; i++) {
							childrenHeight += parent.getChildAt(i).getMeasuredHeight();
						}
						expectedHeight = (listHeight - childrenHeight > 0) ? (listHeight - childrenHeight) : -5;
					}

					// With a list 800 tall, other children summing 500 and a natural height of
					// 100, expectedHeight is 300. If the children summed 900, it would be -5 and
					// would be replaced by 100 here.
					if (getMeasuredHeight() > expectedHeight)
						expectedHeight = getMeasuredHeight();

					final int heightPixels = getResources().getDisplayMetrics().widthPixels;

					final int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(heightPixels, MeasureSpec.EXACTLY);

					final int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(expectedHeight, MeasureSpec.EXACTLY);

					super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
				}
			} else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		}
	}

}
