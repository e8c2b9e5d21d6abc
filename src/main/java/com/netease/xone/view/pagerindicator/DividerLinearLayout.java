/*
 * Draws a divider drawable between the visible children of a LinearLayout by itself, taking the
 * divider, showDividers flags and dividerPadding from a style resource. While measuring, it turns
 * the gap before each child that needs a divider into that child's leading margin, sized to the
 * divider. onDraw later paints the drawable into exactly that margin. shouldDrawDividerAt is the
 * one rule both passes share, so measuring and drawing agree on where dividers go, and
 * setDividerDrawable caches the drawable's intrinsic size that both passes read.
 */
package com.netease.xone.view.pagerindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

class DividerLinearLayout extends LinearLayout {

    /**
     * The order of these attributes fixes the indices below, so the three index constants must
     * stay in step with it.
     */
    private static final int[] DIVIDER_ATTRS = {
        android.R.attr.divider,
        android.R.attr.showDividers,
        android.R.attr.dividerPadding,
    };

    private static final int DIVIDER_ATTR_INDEX = 0;
    private static final int SHOW_DIVIDERS_ATTR_INDEX = 1;
    private static final int DIVIDER_PADDING_ATTR_INDEX = 2;

    private Drawable divider;
    private int dividerHeight;
    private int dividerWidth;
    private int showDividers;
    private int dividerPadding;

    public DividerLinearLayout(Context context, int defStyle) {
        super(context);

        // With a null attribute set, values come only from the defStyle resource; a missing
        // showDividers gives 0, so no dividers are shown.
        TypedArray a = context.obtainStyledAttributes(null,
                DIVIDER_ATTRS, defStyle, 0);

        setDividerDrawable(a.getDrawable(DIVIDER_ATTR_INDEX));
        dividerPadding = a.getDimensionPixelSize(DIVIDER_PADDING_ATTR_INDEX, 0);
        showDividers = a.getInteger(SHOW_DIVIDERS_ATTR_INDEX, 0);

        a.recycle();
    }

    private void drawDividersVertical(Canvas canvas) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child != null && child.getVisibility() != GONE &&
                    shouldDrawDividerAt(i)) {
                // The divider occupies the top margin set in measureChildWithMargins, so it starts
                // at the child's top minus that margin.
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                final int top = child.getTop() - lp.topMargin;
                drawHorizontalDivider(canvas, top);
            }
        }
        
        if (shouldDrawDividerAt(count)) {
            View child = getChildAt(count - 1);
            int top;
            if (child == null) {
                top = getHeight() - getPaddingBottom() - dividerHeight;
            } else {
                top = child.getBottom();
            }
            drawHorizontalDivider(canvas, top);
        }
    }

    private void drawHorizontalDivider(Canvas canvas, int top) {
        // Spans the content width inset by dividerPadding on both sides; with width 200, left and
        // right padding 10 and dividerPadding 5, the bounds run from x=15 to x=185.
        divider.setBounds(getPaddingLeft() + dividerPadding, top,
                getWidth() - getPaddingRight() - dividerPadding, top + dividerHeight);
        divider.draw(canvas);
    }

    /**
     * Decides whether a divider goes before the child at index. It returns false for the first
     * slot and the end slot, and false unless the middle flag is set; otherwise it is true only if
     * some earlier child is not GONE. With children [GONE, visible, visible], index 1 gives false
     * and index 2 gives true, so the one divider sits between the two visible children.
     */
    private boolean shouldDrawDividerAt(int index) {
        if (index == 0 || index == getChildCount()) {
            return false;
        }
        
        if ((showDividers & SHOW_DIVIDER_MIDDLE) == 0) {
            return false;
        }
        
        for (int i = index - 1; i >= 0; i--) {
            if (getChildAt(i).getVisibility() != GONE) {
                return true;
            }
        }
        
        return false;
    }

    private void drawDividersHorizontal(Canvas canvas) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child != null && child.getVisibility() != GONE &&
                    shouldDrawDividerAt(i)) {
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                final int left = child.getLeft() - lp.leftMargin;
                drawVerticalDivider(canvas, left);
            }
        }
        
        if (shouldDrawDividerAt(count)) {
            View child = getChildAt(count - 1);
            int left;
            if (child == null) {
                left = getWidth() - getPaddingRight() - dividerWidth;
            } else {
                left = child.getRight();
            }
            drawVerticalDivider(canvas, left);
        }
    }

    private void drawVerticalDivider(Canvas canvas, int left) {
        divider.setBounds(left, getPaddingTop() + dividerPadding,
                left + dividerWidth, getHeight() - getPaddingBottom() - dividerPadding);
        divider.draw(canvas);
    }
    
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) {
        int index = indexOfChild(child);
        final int orientation = getOrientation();
        final LayoutParams params = (LayoutParams) child.getLayoutParams();
        if (shouldDrawDividerAt(index)) {
            if (orientation == VERTICAL) {
                // Overwrites any margin the child already had with the divider size, so room for
                // the divider is reserved before LinearLayout measures and places the child.
                params.topMargin = dividerHeight;
            } else {
                params.leftMargin = dividerWidth;
            }
        }

        int count = getChildCount();
        
        if (index == count - 1) {
            if (shouldDrawDividerAt(count)) {
                if (orientation == VERTICAL) {
                    params.bottomMargin = dividerHeight;
                } else {
                    params.rightMargin = dividerWidth;
                }
            }
        }
        
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                parentHeightMeasureSpec, heightUsed);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw runs only while willNotDraw is off, which setDividerDrawable ties to a non-null
        // divider; dividers are painted before super.onDraw and before the children are drawn.
        if (divider != null) {
            if (getOrientation() == VERTICAL) {
                drawDividersVertical(canvas);
            } else {
                drawDividersHorizontal(canvas);
            }
        }
        
        super.onDraw(canvas);
    }
    
    @Override
    public void setDividerDrawable(Drawable divider) {
        if (divider == this.divider) {
            return;
        }
        
        this.divider = divider;
        if (divider != null) {
            dividerWidth = divider.getIntrinsicWidth();
            dividerHeight = divider.getIntrinsicHeight();
        } else {
            dividerWidth = 0;
            dividerHeight = 0;
        }
        
        // A null drawable zeroes the cached size and turns onDraw off; requestLayout is needed
        // because the child margins set while measuring depend on dividerWidth and dividerHeight.
        setWillNotDraw(divider == null);
        requestLayout();
    }

}
