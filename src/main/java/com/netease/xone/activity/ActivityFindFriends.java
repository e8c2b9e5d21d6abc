package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.netease.xone.R;
import com.netease.xone.fragment.FansListType;
import com.netease.xone.fragment.FindFriendsFragment;
import com.netease.xone.view.CustomViewPager;
import com.netease.xone.widget.BadgeView;
import com.netease.xone.widget.tabview.FindFriendsTab;

import java.util.ArrayList;
import java.util.List;

import app.prefs.SettingPrefs;
import protocol.ProtocolCallbacks;
import protocol.XoneService;

/**
 * Find friends: four lists (guess, popularity, authenticated, recommended) behind a tab bar; the
 * last tab needs a login and carries the invite badge, and the tab last shown is remembered.
 */
public class ActivityFindFriends extends ActivityX1Base {
    List<Fragment> fragments;
    FindFriendsTab tabContainer;
    CustomViewPager viewPager;
    int currentIndex;
    BadgeView inviteBadge;
    private ProtocolCallbacks badgeListener = new FindFriendsBadgeCallback(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityFindFriends.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Every list starts with loading off; a tab turns it on the first time it is shown.
     */
    void createFragments() {
        fragments = new ArrayList<Fragment>();
        for (FansListType type : FansListType.values()) {
            FindFriendsFragment fragment = FindFriendsFragment.newInstance(type);
            fragment.setLoadEnabled(false);
            fragments.add(fragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.find_friends);
        setContentView(R.layout.activity_find_friends);

        tabContainer = (FindFriendsTab) findViewById(R.id.find_friends_tab);
        tabContainer.setOnTabSelectListener(new FindFriendsTabListener(this));
        viewPager = (CustomViewPager) findViewById(R.id.find_friends_pager);
        viewPager.setPagingEnabled(false);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FindFriendsPagerAdapter(this, getSupportFragmentManager()));

        XoneService.getInstance().addListener(badgeListener);

        Handler handler = new Handler();
        handler.postDelayed(new FindFriendsRefreshFirstTabRunnable(this), 100L);
        handler.postDelayed(new FindFriendsRestoreTabRunnable(this), 100L);
    }

    @Override
    protected void onDestroy() {
        XoneService.getInstance().removeListener(badgeListener);
        SettingPrefs.setActivityFindFriendsIndex(this, currentIndex);
        super.onDestroy();
    }
}
