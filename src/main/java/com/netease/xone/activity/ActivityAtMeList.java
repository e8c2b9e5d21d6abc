package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.netease.xone.R;
import com.netease.xone.fragment.DiscussListFragment;
import com.netease.xone.view.CustomViewPager;

/**
 * @我: discussions (tab 0) and comments (tab 1) that mention the user. Extra "at_me_index" picks
 * the first tab shown.
 */
public class ActivityAtMeList extends ActivityX1Base {

    CustomViewPager viewPager;

    int currentIndex;

    AtMePageChangeListener pageChangeListener = new AtMePageChangeListener(this);

    DiscussListFragment discussFragment;

    DiscussListFragment commentFragment;

    private LinearLayout tabContainer;

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, ActivityAtMeList.class);
        // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK.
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

        viewPager = new CustomViewPager(this);
        // Registered before the adapter and the initial item are set, so tab changes reach the
        // listener from the start.
        viewPager.setOnPageChangeListener(pageChangeListener);
        tabContainer = PagerTabs.setContent(this, new CharSequence[] {
                getText(R.string.at_me_tab_discuss), getText(R.string.at_me_tab_comment)
        }, new AtMeTabClickListener(this), viewPager);

        viewPager.setAdapter(new AtMePagerAdapter(this, getSupportFragmentManager()));
        // The extra defaults to the discussion tab.
        currentIndex = getIntent().getIntExtra("at_me_index", 0);
        viewPager.setCurrentItem(currentIndex, false);
        updateTabSelection(currentIndex);
        // the lists load on selection; the first page is selected once the pager has made it
        viewPager.post(new AtMeSelectRunnable(this));
    }

    void updateTabSelection(int index) {
        // Stores the index before updating the tabs, so currentIndex always follows the last
        // selection.
        currentIndex = index;
        PagerTabs.select(tabContainer, index);
    }
}
