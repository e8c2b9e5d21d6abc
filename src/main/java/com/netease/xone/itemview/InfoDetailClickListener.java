/*
 * Opens the detail screen for the info captured at construction. InfoItemView sets a new one on
 * the footer every time the footer renders.
 */
package com.netease.xone.itemview;

import android.view.View;

import com.netease.xone.activity.ActivityInfoDetail;

import protocol.meta.AppInfo;

class InfoDetailClickListener implements View.OnClickListener {
    final AppInfo info;

    InfoDetailClickListener( final AppInfo infoDetail) {
        info=infoDetail;
    }

    @Override
    public void onClick(View v) {
        ActivityInfoDetail.start(v.getContext(), info.getInfoId());
    }
}
