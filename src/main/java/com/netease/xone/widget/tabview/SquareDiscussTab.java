/*
 * Square discussion tabs whose title order must match SquareDiscussTab's page order; index 0 is
 * popular and index 1 is guessed.
 */
package com.netease.xone.widget.tabview;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.xone.R;

/**
 * Two tabs of the square discussions, in SquarePagerAdapter's order: popular, guessed.
 */
public class SquareDiscussTab extends TextTabView {
    /**
     * Both the tab count and the tab order come from this array.
     */
    private static final int[] TITLES = {
            R.string.square_tab_hot_discuss, R.string.square_tab_guess_discuss
    };

    public SquareDiscussTab(Context context) {
        super(context);
    }

    public SquareDiscussTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] getTitles() {
        return TITLES;
    }
}
