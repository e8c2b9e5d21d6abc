package com.netease.xone.widget.tabview;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.xone.R;

/**
 * Three search result tabs, in the order of the search pager: info, users, sources.
 */
public class SearchTab extends TextTabView {
    /**
     * Tab index picks the pager page, so reordering these without the pager puts one list under
     * another's title.
     */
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
    protected int[] getTitles() {
        return TITLES;
    }
}
