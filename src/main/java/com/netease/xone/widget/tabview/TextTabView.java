package com.netease.xone.widget.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.netease.xone.R;

/**
 * Plain text tabs, one per title of getTitles, with dividers only between them. The tabs are
 * built in AbsTabView's constructor, so getTitles must not rely on instance fields.
 */
public abstract class TextTabView extends AbsTabView {

    public TextTabView(Context context) {
        super(context);
    }

    public TextTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract int[] getTitles();

    @Override
    public View createTabView(int position) {
        // Titles are read on every call, including from AbsTabView's constructor, so return a
        // static array.
        return createTextTab(getResources().getText(getTitles()[position]));
    }

    @Override
    public int getTabCount() {
        // The tab count and the titles come from one array, so they can never disagree.
        return getTitles().length;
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
