/*
 * Arranges children in wrapping rows. onMeasure walks the visible children, measures each one,
 * decides where it goes and stores that position in its SubjectLayoutParams. onLayout then only
 * places each child at its stored position and measured size, so it depends on onMeasure having
 * run over the same children. measureFlowChild turns the room left in the row and the child's
 * width, height and max limits into measure specs. The layout-params overrides make every child
 * carry SubjectLayoutParams, which is what the casts in both passes rely on.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping onto a new row when a child does not fit. Each
 * child's SubjectLayoutParams may cap its size, or with shrinkToFit let it shrink into the rest of
 * the row instead of wrapping.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Added after each child in a row; usedWidth is taken before it is added, so it never widens
     * the layout.
     */
    private int horizontalSpacing;
    /**
     * Added between rows only, not above the first row or below the last one.
     */
    private int verticalSpacing;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
        requestLayout();
    }

    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Under an unspecified width the right edge is unbounded, so every child stays on one row.
        int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int usedWidth = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            SubjectLayoutParams lp = (SubjectLayoutParams) child.getLayoutParams();
            // First measured against the full row width, so a child never gets more room than a
            // whole row.
            measureFlowChild(child, lp, maxRight - getPaddingLeft());
            // The x check keeps a child that starts a row from wrapping again. For example, with
            // the right edge at 300, x at 220 and a child 100 wide, 320 > 300, so the child either
            // shrinks or moves down.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                if (lp.shrinkToFit && maxRight - x > 0) {
                    // In that example the child is measured again with 80 px and stays on the
                    // current row.
                    measureFlowChild(child, lp, maxRight - x);
                } else {
                    x = getPaddingLeft();
                    y += rowHeight + verticalSpacing;
                    rowHeight = 0;
                }
            }
            lp.setPosition(x, y);
            x += child.getMeasuredWidth();
            usedWidth = Math.max(usedWidth, x);
            x += horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }

        // resolveSize applies the parent's mode, so an exact spec wins over the content size and
        // an at-most spec caps it.
        int width = resolveSize(usedWidth + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private void measureFlowChild(View child, SubjectLayoutParams lp, int availableWidth) {
        // The available room can itself cap lp.maxWidth; for example, a 200 px limit with 80 px
        // left gives 80.
        int maxWidth = lp.hasMaxWidth() ? Math.min(lp.maxWidth, availableWidth) : availableWidth;
        // A fixed width is capped and made exact. Wrap or match sizes (negative values) become
        // at-most, and the max with 0 keeps a negative remaining width from reaching
        // makeMeasureSpec.
        int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(Math.min(lp.width, maxWidth), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0), MeasureSpec.AT_MOST);
        int heightSpec;
        // A fixed height is clipped to maxHeight when one is set. Without a fixed height,
        // maxHeight becomes an at-most bound, and with neither the child picks its own height.
        if (lp.height >= 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.hasMaxHeight() ? Math.min(lp.height, lp.maxHeight) : lp.height,
                    MeasureSpec.EXACTLY);
        } else if (lp.hasMaxHeight()) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.maxHeight, MeasureSpec.AT_MOST);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            SubjectLayoutParams lp = (SubjectLayoutParams) child.getLayoutParams();
            child.layout(lp.positionX, lp.positionY, lp.positionX + child.getMeasuredWidth(),
                    lp.positionY + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Restricting children to SubjectLayoutParams keeps the casts in onMeasure and onLayout
        // from failing.
        return p instanceof SubjectLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new SubjectLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new SubjectLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new SubjectLayoutParams(p);
    }
}
