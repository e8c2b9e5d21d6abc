package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.fragment.DiscussListFragment;
import com.netease.xone.view.CustomViewPager;

/**
 * @我: discussions (tab 0) and comments (tab 1) that mention the user. Extra "at_me_index" picks
 * the first tab shown.
 */
public class ActivityAtMeList extends ActivityX1Base {

    private static final int[] TAB_TITLES = {R.string.at_me_tab_discuss, R.string.at_me_tab_comment};

    CustomViewPager viewPager;

    int currentIndex;

    AtMePageChangeListener pageChangeListener = new AtMePageChangeListener(this);

    DiscussListFragment discussFragment;

    DiscussListFragment commentFragment;

    private LinearLayout tabContainer;

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, ActivityAtMeList.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("at_me_index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.msgbubble_at);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tabContainer = new LinearLayout(this);
        AtMeTabClickListener tabListener = new AtMeTabClickListener(this);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TextView tab = new TextView(this);
            // AtMeTabClickListener takes the view id as the page index.
            tab.setId(i);
            tab.setText(TAB_TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 20, 0, 20);
            tab.setOnClickListener(tabListener);
            tabContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(tabContainer);

        viewPager = new CustomViewPager(this);
        viewPager.setId(R.id.view_pager);
        viewPager.setPagingEnabled(false);
        viewPager.setOnPageChangeListener(pageChangeListener);
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        viewPager.setAdapter(new AtMePagerAdapter(this, getSupportFragmentManager()));
        currentIndex = getIntent().getIntExtra("at_me_index", 0);
        viewPager.setCurrentItem(currentIndex, false);
        updateTabSelection(currentIndex);
        // the lists load on selection; the first page is selected once the pager has made it
        viewPager.post(new AtMeSelectRunnable(this));
    }

    void updateTabSelection(int index) {
        currentIndex = index;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setSelected(i == index);
            ((TextView) tabContainer.getChildAt(i)).setTextColor(i == index ? 0xff2a8ee0 : 0xff666666);
        }
    }
}
