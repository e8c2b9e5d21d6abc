package com.netease.xone.widget.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.netease.xone.R;

/**
 * Tabs of the tip picker, indexed like its tipType: 0 users, 1 sources.
 */
public class TabDiscussTip extends AbsTabView {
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
