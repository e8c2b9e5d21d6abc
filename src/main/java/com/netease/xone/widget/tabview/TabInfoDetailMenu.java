package com.netease.xone.widget.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.netease.xone.R;

/**
 * Bottom tool bar of an info detail: comment, forward, praise and the more menu. Every click,
 * repeated or not, reaches the listener; the praise button's icon follows the praise state.
 */
public class TabInfoDetailMenu extends TextTabView {
    /**
     * Index 2 is praise, which createTabView gives its own icon; moving it means updating that
     * index too.
     */
    private static final int[] TITLES = {
            R.string.info_detail_tab_comment, R.string.info_detail_tab_forward,
            R.string.info_detail_tab_praise, R.string.info_detail_menu_more
    };

    public TabInfoDetailMenu(Context context) {
        super(context);
    }

    public TabInfoDetailMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setButtonIcon(int index, int resId) {
        // The icon is drawn above the text and resId 0 removes it. Out-of-range indices are
        // ignored.
        if (0 <= index && index < getTabCount()) {
            ((TextView) tabViews[index]).setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        }
    }

    public void setMenuEnabled(boolean enabled) {
        // Covers all four buttons, the more menu included.
        for (View tab : tabViews) {
            tab.setEnabled(enabled);
        }
    }

    @Override
    public View createTabView(int position) {
        TextView tab = (TextView) super.createTabView(position);
        // Praise gets a selector icon so its look can follow the praise state.
        if (position == 2) {
            tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_toolbar_like_selector, 0, 0);
        }
        return tab;
    }

    @Override
    protected int[] getTitles() {
        return TITLES;
    }
}
