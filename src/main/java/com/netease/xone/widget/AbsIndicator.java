/*
 * Draws a horizontal row of indicator items, one per getCount(), with the subclass's normal
 * drawable in every cell and the selected drawable painted over it at the current position. Each
 * cell takes the size of the larger of the two drawables. onMeasure sizes the view to fit exactly
 * the row plus padding and ignores the measure specs.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public abstract class AbsIndicator extends View {
	private Context context;
	private int currentPosition = -1;
	private int itemSpacing;
	private int maxItemWidth;
	private int maxItemHeight;
	private int totalWidth;
	private int totalHeight;

	public AbsIndicator(Context context) {
		this(context, null);
	}

	public AbsIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AbsIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Needs the context field set on the line above, since the spacing conversion reads the
		// display density; 10 dp at density 1.5 gives 15 px.
		setItemSpacingDp(10);
	}

	private void drawCentered(Canvas canvas, Drawable cur) {
		canvas.save();

		// Centres the drawable in a cell of the larger size; a 12 px-wide drawable in a 16 px cell
		// is shifted 2 px right.
		int xoffset = (maxItemWidth - cur.getIntrinsicWidth()) / 2;
		int yoffset = (maxItemHeight - cur.getIntrinsicHeight()) / 2;
		canvas.translate(xoffset, yoffset);
		cur.draw(canvas);

		canvas.restore();
	}

	void measureItems() {
		maxItemWidth = getNormalDrawable().getIntrinsicWidth() >getSelectedDrawable().getIntrinsicWidth() ? getNormalDrawable().getIntrinsicWidth()
				: getSelectedDrawable().getIntrinsicWidth();
		maxItemHeight = getNormalDrawable().getIntrinsicHeight() > getSelectedDrawable().getIntrinsicHeight()? getNormalDrawable().getIntrinsicHeight()
				: getSelectedDrawable().getIntrinsicHeight();

		// With 16 px cells, 10 px spacing and three items, this gives 16*3 + 10*2 = 68 px plus the
		// horizontal padding.
		totalWidth = maxItemWidth * getCount() + itemSpacing * (getCount() - 1)
				+ getPaddingLeft() + getPaddingRight();
		totalHeight = maxItemHeight + getPaddingBottom() + getPaddingTop();
	}

	public abstract int getCount();

	public void setItemSpacingDp(int dp) {
		itemSpacing = (int) (dp * context.getResources().getDisplayMetrics().density);
	}

	public abstract Drawable getNormalDrawable();

	public void setCurrentPosition(int position) {
		if (position != currentPosition) {
			// Out-of-range values are clamped, so -3 becomes 0 and any value past the end becomes
			// getCount()-1; with no items this yields -1 and nothing is redrawn.
			if (position < 0)
				position = 0;
			else if (position >= getCount())
				position = getCount() - 1;

			currentPosition = position;

			if (currentPosition >= 0) {
				invalidate();
			}
		}
	}

	public abstract Drawable getSelectedDrawable();

	public int getCurrentPosition() {
		return currentPosition;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop());
		for (int i = 0; i < getCount(); i++) {
			drawCentered(canvas, getNormalDrawable());
			if(i == currentPosition){
				drawCentered(canvas, getSelectedDrawable());
			}
			// Moves one cell plus spacing to the right, matching the width formula in
			// measureItems.
			canvas.translate(maxItemWidth + itemSpacing, 0);
		}

		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureItems();
		setMeasuredDimension(totalWidth, totalHeight);
	}
}
