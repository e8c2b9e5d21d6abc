/*
 * Handles a tab pick on the search screen. It moves the result pager to that page. If the search
 * box holds non-blank text, it finds that page's fragment by tag, runs the search there and
 * reports the query to tracking under the page's category. It then hides the soft keyboard 200 ms
 * later through HideKeyboardRunnable. Reselecting a tab does nothing.
 */
package com.netease.xone.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.util.AppUtils;
import com.netease.mobidroid.DATracker;
import com.netease.xone.R;
import com.netease.xone.common.TrackingEvents;
import com.netease.xone.fragment.InfoSearchFragment;
import com.netease.xone.fragment.SearchUserFragment;
import com.netease.xone.fragment.SearchSourceFragment;
import com.netease.xone.widget.tabview.OnTabSelectListener;
import db.appinfo.UserDao;

class SearchTabSelectListener implements OnTabSelectListener {
final ActivitySearch activity;
    SearchTabSelectListener(ActivitySearch activitySearch) {
        activity=activitySearch;
    }
    
    @Override
    public void onTabReselected(View tab, int position) {
        
    }
    
    @Override
    public void onTabSelected(View tab, int position) {
        int currentIndex = position;
        activity.resultPager.setCurrentItem(currentIndex);
        
        // The text is trimmed first, so input made only of spaces counts as empty: no search runs
        // and the keyboard is not hidden.
        String v = activity.searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(v)) {
            return;
        }
        switch (currentIndex) {
            case 0:
                // The tag is built from the pager id and the page index. Each cast depends on
                // SearchPagerAdapter's page order: info at 0, user at 1 and source at 2.
                String fragmentTag1 = ActivitySearch.fragmentTag(R.id.search_result_pager,  currentIndex);
                InfoSearchFragment fragment1  = (InfoSearchFragment) activity.getSupportFragmentManager().findFragmentByTag(fragmentTag1); 
                fragment1.search(v);
                DATracker.getInstance().trackSearch(
                        v,TrackingEvents.NEWS ,
                        AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()));
                break;
            case 1:
                String fragmentTag2 = ActivitySearch.fragmentTag(R.id.search_result_pager,  currentIndex);
                SearchUserFragment fragment2  = (SearchUserFragment) activity.getSupportFragmentManager().findFragmentByTag(fragmentTag2); 
                fragment2.search(v);
                DATracker.getInstance().trackSearch(
                        v,TrackingEvents.PERSON,
                        AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()));
                break;
            case 2:
                String fragmentTag3 = ActivitySearch.fragmentTag(R.id.search_result_pager,  currentIndex);
                SearchSourceFragment fragment3  = (SearchSourceFragment) activity.getSupportFragmentManager().findFragmentByTag(fragmentTag3); 
                fragment3.search(v);
                DATracker.getInstance().trackSearch(
                        v,TrackingEvents.NEWS_SOURCE,
                        AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()));
                break;
            default:
                break;
        }
        
        // The Handler uses the calling thread's looper, the UI thread where tab events arrive, so
        // the keyboard is hidden on that thread after the delay.
        Handler handler = new Handler();
        handler.postDelayed(new HideKeyboardRunnable(this), 200);
    }
}
