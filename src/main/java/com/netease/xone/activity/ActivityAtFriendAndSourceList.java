package com.netease.xone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.netease.xone.R;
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

    public static void a(Activity activity, int index) {
        Intent intent = new Intent(activity, ActivityAtFriendAndSourceList.class);
        intent.putExtra("at_me_index", index);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择@对象");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tabContainer = new LinearLayout(this);
        TabClickListener tabListener = new TabClickListener(this);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TextView tab = new TextView(this);
            // TabClickListener takes the view id as the page index.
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
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        viewPager.setAdapter(new AtFriendsPagerAdapter(this, getSupportFragmentManager()));
        currentIndex = getIntent().getIntExtra("at_me_index", 0);
        viewPager.setCurrentItem(currentIndex, false);
        selectTabAt(currentIndex);
    }

    void selectTabAt(int index) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setSelected(i == index);
            ((TextView) tabContainer.getChildAt(i)).setTextColor(i == index ? 0xff2a8ee0 : 0xff666666);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 8, 0, "完成").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 8) {
            MentionPickerFragment fragment = currentIndex == 0 ? firstTabFragment : secondTabFragment;
            if (fragment != null) {
                fragment.sortGroupNames();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
