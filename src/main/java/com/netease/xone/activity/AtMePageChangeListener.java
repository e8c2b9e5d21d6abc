/*
 * Tells the page just shown on the mentions screen that it has been selected, by calling onSuccess
 * with the page index. The discussion list is page 0 and the comment list is page 1; scroll events
 * are ignored.
 */
package com.netease.xone.activity;

import android.support.v4.view.ViewPager;

class AtMePageChangeListener implements ViewPager.OnPageChangeListener {
final ActivityAtMeList activity;
    AtMePageChangeListener(ActivityAtMeList activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
        
    }
    
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        
    }
    
    @Override
    public void onPageSelected(int arg0) {
        switch (arg0) {
            case 0:
                // Each fragment field is filled only when the adapter builds that page, so a page
                // that has not been built yet is skipped.
                if (activity.discussFragment != null) {
                    activity.discussFragment.onSuccess(arg0);
                }
                break;
            case 1:
                if (activity.commentFragment != null) {
                    activity.commentFragment.onSuccess(arg0);
                }
                break;
            default:
                break;
        }
    }
}
