package com.netease.xone.widget.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.netease.xone.R;

/**
 * Three search result tabs, in the order of the search pager: info, users, sources.
 */
public class SearchTab extends AbsTabView {
    private static final int[] TITLES = {
            R.string.search_tab_info, R.string.search_tab_user, R.string.search_tab_source
    };

    public SearchTab(Context context) {
        super(context);
    }

    public SearchTab(Context context, AttributeSet attrs) {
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
