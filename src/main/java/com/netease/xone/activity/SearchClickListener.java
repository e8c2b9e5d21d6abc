/*
 * Starts a search on the owning search activity when the attached view is clicked.
 */
package com.netease.xone.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
final ActivitySearch activity;
    SearchClickListener(ActivitySearch activitySearch) {
        activity=activitySearch;
    }
    
    @Override
    public void onClick(View v) {
        activity.search();
    }
}
