/*
 * Info detail tabs whose labels carry a count after the title.
 */
package com.netease.xone.widget.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.netease.xone.R;

/**
 * The comment, forward and praise tabs of an info detail, each showing its count.
 */
public class TabInfoDetail extends TextTabView {
    private static final int[] TITLES = {
            R.string.info_detail_tab_comment, R.string.info_detail_tab_forward, R.string.info_detail_tab_praise
    };

    public TabInfoDetail(Context context) {
        super(context);
    }

    public TabInfoDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilds the label from the base title each time, so repeated calls never stack counts. For
     * example, index 1 with count 12 gives the forward title followed by " 12". An index outside
     * the tabs is ignored.
     */
    public void setCount(int index, int count) {
        if (0 <= index && index < getTabCount()) {
            ((TextView) tabViews[index]).setText(getResources().getString(TITLES[index]) + " " + count);
        }
    }

    @Override
    protected int[] getTitles() {
        return TITLES;
    }
}
