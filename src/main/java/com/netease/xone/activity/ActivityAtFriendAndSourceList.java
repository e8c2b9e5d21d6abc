package com.netease.xone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.netease.xone.fragment.MentionPickerFragment;
import com.netease.xone.view.CustomViewPager;

/**
 * Picks friends (tab 0) or sources (tab 1) to @ in a post. "完成" hands the checked names back
 * through the fragment's LoopBack and closes the screen.
 */
public class ActivityAtFriendAndSourceList extends ActivityX1Base {

    private static final String[] TAB_TITLES = {"好友", "资讯源"};

    CustomViewPager viewPager;

    int currentIndex;

    MentionPickerFragment firstTabFragment;

    MentionPickerFragment secondTabFragment;

    private LinearLayout tabContainer;

    /**
     * Takes an Activity, so no FLAG_ACTIVITY_NEW_TASK is needed.
     */
    public static void start(Activity activity, int index) {
        Intent intent = new Intent(activity, ActivityAtFriendAndSourceList.class);
        intent.putExtra("at_me_index", index);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择@对象");

        viewPager = new CustomViewPager(this);
        tabContainer = PagerTabs.setContent(this, TAB_TITLES, new TabClickListener(this), viewPager);

        viewPager.setAdapter(new AtFriendsPagerAdapter(this, getSupportFragmentManager()));
        currentIndex = getIntent().getIntExtra("at_me_index", 0);
        // Opens on the requested tab without a scroll animation.
        viewPager.setCurrentItem(currentIndex, false);
        selectTabAt(currentIndex);
    }

    void selectTabAt(int index) {
        PagerTabs.select(tabContainer, index);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 8 must match the check in onOptionsItemSelected.
        menu.add(0, 8, 0, "完成").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 8) {
            // Done acts on the tab stored in currentIndex: 0 means friends, anything else means
            // sources.
            MentionPickerFragment fragment = currentIndex == 0 ? firstTabFragment : secondTabFragment;
            // If that tab's fragment is not set yet, the tap is still consumed but does nothing.
            if (fragment != null) {
                fragment.sortGroupNames();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
