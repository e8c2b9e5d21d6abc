/*
 * Opens the detail screen for the info captured at construction. DiscussItemView sets a fresh one
 * on nested, clickable discussions each time it renders.
 */
package com.netease.xone.itemview;

import android.view.View;

import com.netease.xone.activity.ActivityInfoDetail;

import protocol.meta.AppInfo;

class DiscussClickListener implements View.OnClickListener {
    final AppInfo info;

    DiscussClickListener( final AppInfo info) {
        this.info=info;
    }

    @Override
    public void onClick(View v) {
        ActivityInfoDetail.start(v.getContext(), info.getInfoId());
    }
}
