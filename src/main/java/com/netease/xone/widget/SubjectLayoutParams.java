/*
 * Layout parameters that add an optional maximum width and height, a shrink-to-fit flag and an x/y
 * position to the standard width and height. The maximums use -1 to mean unset, and hasMaxWidth
 * and hasMaxHeight test for that. Only the XML constructor reads the maximums and the flag from
 * attributes; the other constructors leave them at their defaults.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.netease.xone.R;

public class SubjectLayoutParams extends ViewGroup.LayoutParams {
    /**
     * Sentinel that hasMaxWidth and hasMaxHeight compare against.
     */
    private static int UNSET = -1;

    int maxWidth = UNSET;
    int maxHeight = UNSET;
    /**
     * Set only through setPosition and 0 until then.
     */
    int positionX;
    int positionY;
    boolean shrinkToFit = false;

    public SubjectLayoutParams(int w, int h) {
        super(w, h);
    }

    public SubjectLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Copies only the base width and height; the extra fields keep their defaults.
     */
    public SubjectLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Indexes into R.styleable.SubjectLayoutParams: 0 is shrinkToFit, 1 is maxWidth, 2 is
        // maxHeight. Missing attributes keep the defaults. The array is recycled even if a read
        // throws.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SubjectLayoutParams);
        try {
            maxWidth = a.getDimensionPixelSize(1, UNSET);
            maxHeight = a.getDimensionPixelSize(2, UNSET);
            shrinkToFit = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    public void setPosition(int x, int y) {
        this.positionX = x;
        this.positionY = y;
    }

    public boolean hasMaxWidth() {
        return this.maxWidth != UNSET;
    }

    public boolean hasMaxHeight() {
        return this.maxHeight != UNSET;
    }

}
