/*
 * Shows popular discussions in a tabbed view pager. start records a tracking event and then
 * launches the screen; onCreate sets the title, attaches SquarePagerAdapter, and connects the
 * SquareDiscussTab selection to the pager through SquareTabSelectListener.
 */
package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.util.AppUtils;
import com.netease.xone.common.TrackingEvents;
import com.netease.mobidroid.DATracker;
import com.netease.xone.R;
import com.netease.xone.view.CustomViewPager;
import com.netease.xone.widget.tabview.SquareDiscussTab;
import db.appinfo.UserDao;

public class ActivitySquareDiscuss extends ActivityX1Base {
    CustomViewPager viewPager;
    
    public static void start(Context context) {
        // The event is sent before the intent is built, so every call to start is counted,
        // whatever happens with the launch after that.
        DATracker.getInstance().trackEvent(
                TrackingEvents.CLICK_SQUARE_HOTDISCUSS_AT_HOTDISCUSS,
                0, AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()));
        Intent intent = new Intent(context, ActivitySquareDiscuss.class);
        // FLAG_ACTIVITY_NEW_TASK is added only when the caller is not an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.pop_discuss);
        
        setContentView(R.layout.activity_square_discuss);
       
        viewPager = (CustomViewPager)findViewById(R.id.view_pager);
        // Paging is turned off on the custom pager; page changes come from the tab listener set
        // below.
        viewPager.setPagingEnabled(false);
        
        SquarePagerAdapter adapter = new SquarePagerAdapter(this,
                getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        
        SquareDiscussTab squareDiscussTab = (SquareDiscussTab)findViewById(R.id.square_discuss_tab);
        // The listener is built with this activity, which lets it reach viewPager.
        squareDiscussTab.setOnTabSelectListener(new SquareTabSelectListener(this));
    }
}
