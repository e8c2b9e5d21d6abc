/*
 * Routes a tap in the share dialog by view id. SMS and email build the message from the fragment,
 * log a SHARE_NEWS tracking event and close the dialog. The share5 button calls shareInfo and logs
 * an event but leaves the dialog open. Every other listed button sets shareTarget and looks up the
 * stored binding for shareUrl on that channel. A bound account shares at once through
 * shareToChannel, and otherwise bindWeibo starts for that target.
 */
package com.netease.xone.fragment;

import android.view.View;

import app.util.AppUtils;
import app.util.MethodTrace;

import com.netease.log.Logger;
import com.netease.mobidroid.DATracker;
import com.netease.share.ShareBind;
import com.netease.share.ShareType;
import com.netease.share.store.ShareBindStore;
import com.netease.xone.common.TrackingEvents;
import com.netease.xone.R;

import db.appinfo.UserDao;

class CursorShareClickListener implements View.OnClickListener{
    final InfoDetailCursorFragment fragment;
    final String shareUrl;
    CursorShareClickListener(InfoDetailCursorFragment fragment, String shareUrl){
        this.fragment = fragment;
        this.shareUrl = shareUrl;
    }
    
    @Override
    public void onClick(View v) {
        Logger.debug(InfoDetailCursorFragment.TAG, MethodTrace.getCurrentMethodName());
        ShareBind bind = null;
        switch(v.getId()){
            case R.id.share6:{
                AppUtils.sendSms(fragment.getActivity(), fragment.getShareTextWithUrl(), null);
                // The event carries the current user id, the author's id and nickname, the info id
                // and title, then a channel label and a result label. Every tracking call reads
                // infoDetail.getUser(), so the detail and its user must be loaded before sharing.
                DATracker.getInstance().trackEvent(TrackingEvents.SHARE_NEWS, 0, AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()), AppUtils.toTrackingValue(fragment.infoDetail.getUser().getUserId()), AppUtils.toTrackingValue(fragment.infoDetail.getUser().getNickname()), AppUtils.toTrackingValue(fragment.infoDetail.getInfoId()), AppUtils.toTrackingValue(fragment.infoDetail.getTitle()), "短信", "成功");
                // The field is nulled after dismiss so later checks see no open dialog.
                if(fragment.shareDialog != null){
                    fragment.shareDialog.dismiss();
                    fragment.shareDialog = null;
                }
                // Returning here skips the binding check below, which only applies to the
                // account-based channels.
                return;
                
            }
            case R.id.share5:{
                fragment.shareInfo();
                DATracker.getInstance().trackEvent(TrackingEvents.SHARE_NEWS, 0, AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()), AppUtils.toTrackingValue(fragment.infoDetail.getUser().getUserId()), AppUtils.toTrackingValue(fragment.infoDetail.getUser().getNickname()), AppUtils.toTrackingValue(fragment.infoDetail.getInfoId()), AppUtils.toTrackingValue(fragment.infoDetail.getTitle()), "微信好友", "成功");
                return;
            }
            case R.id.share3:
                AppUtils.sendEmail(fragment.getActivity(), fragment.buildShareMessage(), fragment.getShareTextShort(), null);
                DATracker.getInstance().trackEvent(TrackingEvents.SHARE_NEWS, 0, AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()), AppUtils.toTrackingValue(fragment.infoDetail.getUser().getUserId()), AppUtils.toTrackingValue(fragment.infoDetail.getUser().getNickname()), AppUtils.toTrackingValue(fragment.infoDetail.getInfoId()), AppUtils.toTrackingValue(fragment.infoDetail.getTitle()), "邮件", "成功");
                if(fragment.shareDialog != null){
                    fragment.shareDialog.dismiss();
                    fragment.shareDialog = null;
                }
                return;
            case R.id.share1:
                // Each account channel sets shareTarget before the check below, which reads it
                // back.
                bind = ShareBindStore.findBind(shareUrl, ShareType.Netease);
                fragment.shareTarget = ShareType.Netease;
                break;
            case R.id.share4:
                bind = ShareBindStore.findBind(shareUrl, ShareType.Sina);
                fragment.shareTarget = ShareType.Sina;
                break;
            case R.id.share2:
                bind = ShareBindStore.findBind(shareUrl, ShareType.Renren);
                fragment.shareTarget = ShareType.Renren;
                break;
            case R.id.share7:
                bind = ShareBindStore.findBind(shareUrl, ShareType.Qqmblog);
                fragment.shareTarget = ShareType.Qqmblog;
                break;
            case R.id.share8:
                bind = ShareBindStore.findBind(shareUrl, ShareType.Tencent);
                fragment.shareTarget = ShareType.Tencent;
                break;
        }
        // Both a missing binding record and an unbound one lead to bindWeibo.
        if (bind != null && bind.isBound()) {
            fragment.shareToChannel(fragment.shareTarget);
        }
        else {
            fragment.bindWeibo(fragment.shareTarget);
        }           
    }

}
