/*
 * Tip picker tabs; a tab's position is the tipType it selects, with 0 for users and 1 for sources.
 */
package com.netease.xone.widget.tabview;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.xone.R;

/**
 * Tabs of the tip picker, indexed like its tipType: 0 users, 1 sources.
 */
public class TabDiscussTip extends TextTabView {
    /**
     * Reordering this array changes which tipType each tab stands for.
     */
    private static final int[] TITLES = {
            R.string.tab_tip_user, R.string.tab_tip_source
    };

    public TabDiscussTip(Context context) {
        super(context);
    }

    public TabDiscussTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] getTitles() {
        return TITLES;
    }
}
