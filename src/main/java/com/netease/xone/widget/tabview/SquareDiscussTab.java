package com.netease.xone.widget.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.netease.xone.R;

/**
 * Two tabs of the square discussions, in SquarePagerAdapter's order: popular, guessed.
 */
public class SquareDiscussTab extends AbsTabView {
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
    public View createTabView(int position) {
        return createTextTab(getResources().getText(TITLES[position]));
    }

    @Override
    public int getTabCount() {
        return TITLES.length;
    }

    @Override
    public int getDividerMode() {
        return TAB_MODE_4;
    }

    @Override
    public int getDividerResId() {
        return R.drawable.bg_comment_tab_divider;
    }
}
