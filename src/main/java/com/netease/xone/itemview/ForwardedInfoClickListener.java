/*
 * Click listener that opens the info detail screen for the item it was built with, using the
 * tapped view's context and that item's info id.
 */
package com.netease.xone.itemview;

import android.view.View;

import com.netease.xone.activity.ActivityInfoDetail;

import protocol.meta.AppInfo;

class ForwardedInfoClickListener implements View.OnClickListener {

    final ForwardInfoView forwardView;
    final AppInfo appInfo;
    ForwardedInfoClickListener(ForwardInfoView forwardView, AppInfo appInfo){
        this.forwardView = forwardView;
        this.appInfo = appInfo;
    }
    
    @Override
    public void onClick(View v) {
        ActivityInfoDetail.start(v.getContext(), appInfo.getInfoId());
    }

}
