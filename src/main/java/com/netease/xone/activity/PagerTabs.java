package com.netease.xone.activity;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.view.CustomViewPager;

/**
 * The @ screens' layout: a row of text tabs over a pager that turns only by tab clicks. Each tab's
 * view id is its page index, as their click listeners expect.
 */
final class PagerTabs {

    private PagerTabs() {
    }

    /**
     * Sets the tabs and the pager as the activity's content and returns the tab row.
     */
    static LinearLayout setContent(Activity activity, CharSequence[] titles,
            View.OnClickListener listener, CustomViewPager pager) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabContainer = new LinearLayout(activity);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(activity);
            // Ids run from 0 to titles.length-1, which are the page indexes the listener reads
            // back with getId().
            tab.setId(i);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 20, 0, 20);
            tab.setOnClickListener(listener);
            // A width of 0 with weight 1 splits the row evenly; for example, three tabs each take
            // a third.
            tabContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(tabContainer);

        // A view needs an id for its state to be saved and restored.
        pager.setId(R.id.view_pager);
        pager.setPagingEnabled(false);
        // A height of 0 with weight 1 lets the pager fill all the height the tab row leaves.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        activity.setContentView(root);
        return tabContainer;
    }

    /**
     * Every child must be a TextView, as setContent makes them. An index outside the row leaves no
     * tab selected.
     */
    static void select(LinearLayout tabContainer, int index) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setSelected(i == index);
            ((TextView) tabContainer.getChildAt(i)).setTextColor(i == index ? 0xff2a8ee0 : 0xff666666);
        }
    }
}
