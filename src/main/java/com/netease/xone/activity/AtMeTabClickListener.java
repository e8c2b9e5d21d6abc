/*
 * Jumps the mentions pager to the tapped tab without animation and updates the tab highlight. It
 * uses the clicked view's id as the page index, so the tab views' ids must be 0 and 1.
 */
package com.netease.xone.activity;

import android.view.View;

class AtMeTabClickListener implements View.OnClickListener {
final ActivityAtMeList activity;
    AtMeTabClickListener(ActivityAtMeList activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        int tag = v.getId();
        activity.viewPager.setCurrentItem(tag, false);
        activity.updateTabSelection(tag);
    }
}
