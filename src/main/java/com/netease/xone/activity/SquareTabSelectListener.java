/*
 * Moves the square discussion pager to the picked tab and records which list was opened as a
 * tracking event with value 0 and the current user id. Position 0 is the popular-discussion tab
 * and position 1 is the guess tab. Reselection is ignored.
 */
package com.netease.xone.activity;

import android.view.View;

import app.util.AppUtils;
import com.netease.mobidroid.DATracker;
import com.netease.xone.common.TrackingEvents;
import com.netease.xone.widget.tabview.OnTabSelectListener;
import db.appinfo.UserDao;

class SquareTabSelectListener implements OnTabSelectListener {
final ActivitySquareDiscuss activity;
    SquareTabSelectListener(ActivitySquareDiscuss activitySquareDiscuss) {
        activity=activitySquareDiscuss;
    }
    
    @Override
    public void onTabReselected(View tab, int position) {
        
    }
    
    @Override
    public void onTabSelected(View tab, int position) {
        // The pager moves before tracking, so a position without a tracking case still changes the
        // page.
        activity.viewPager.setCurrentItem(position);
        
        switch (position) {
            case 0:
                DATracker.getInstance().trackEvent(TrackingEvents.CLICK_SQUARE_HOTDISCUSS_AT_HOTDISCUSS, 0,
                        AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()));
                break;
            case 1:
                DATracker.getInstance().trackEvent(TrackingEvents.CLICK_SQUARE_HOTDISCUSS_AT_GUESS, 0,
                        AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()));
                break;
            default:
                break;
        }
    }
}
