/*
 * Handles taps on the detail screen's share buttons. Five buttons each pick a ShareType, store it
 * in fragment.shareTarget and look up the saved binding for shareUrl, then either start binding or
 * share directly. The share5, share6 and share3 buttons share at once, through the fragment, SMS
 * or email. Each logs a SHARE_NEWS tracking event and returns without the binding step.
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

class ShareClickListener implements View.OnClickListener {

    final InfoDetailFragment fragment;
    /**
     * The key passed to ShareBindStore.findBind together with the chosen ShareType.
     */
    final String shareUrl;

    ShareClickListener(InfoDetailFragment fragment, String url) {
        this.fragment = fragment;
        this.shareUrl = url;
    }

    @Override
    public void onClick(View v) {
        Logger.log(InfoDetailFragment.TAG, MethodTrace.getCurrentMethodName());
        // bind stays null when no binding is stored, which sends the tap to bindWeibo.
        ShareBind bind = null;
        switch (v.getId()) {

            case R.id.share1:
                bind = ShareBindStore.findBind(shareUrl, ShareType.Netease);
                // Stored on the fragment and passed to the bind or share call at the end.
                fragment.shareTarget = ShareType.Netease;
                break;

            case R.id.share2:
                bind = ShareBindStore.findBind(shareUrl, ShareType.Renren);
                fragment.shareTarget = ShareType.Renren;
                break;

            case R.id.share4:
                bind = ShareBindStore.findBind(shareUrl, ShareType.Sina);
                fragment.shareTarget = ShareType.Sina;
                break;

            case R.id.share7:
                bind = ShareBindStore.findBind(shareUrl, ShareType.Qqmblog);
                fragment.shareTarget = ShareType.Qqmblog;
                break;

            case R.id.share8:
                bind = ShareBindStore.findBind(shareUrl, ShareType.Tencent);
                fragment.shareTarget = ShareType.Tencent;
                break;

            case R.id.share5:
                fragment.shareInfo();
                // The tracking calls read fragment.detail and its user, so these buttons need a
                // loaded detail with a user. Each value goes through AppUtils.toTrackingValue, and
                // the last two arguments are a channel label and a fixed success label.
                DATracker.getInstance().trackEvent(TrackingEvents.SHARE_NEWS, 0,AppUtils.toTrackingValue( UserDao.getInstance().getCurrentUserId()), AppUtils.toTrackingValue(fragment.detail.getUser().getUserId()), AppUtils.toTrackingValue(fragment.detail.getUser().getNickname()),
                        AppUtils.toTrackingValue(fragment.detail.getInfoId()), AppUtils.toTrackingValue(fragment.detail.getTitle()), "微信好友", "成功");
                return;

            case R.id.share6:
                // The SMS text comes from the fragment, and null is passed as the last argument of
                // sendSms.
                String message = fragment.getShareMessage();
                AppUtils.sendSms(fragment.getActivity(), message, null);
                DATracker.getInstance().trackEvent(TrackingEvents.SHARE_NEWS, 0, AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()), AppUtils.toTrackingValue(fragment.detail.getUser().getUserId()), AppUtils.toTrackingValue(fragment.detail.getUser().getNickname()),
                		AppUtils.toTrackingValue(fragment.detail.getInfoId()), AppUtils.toTrackingValue(fragment.detail.getTitle()), "短信", "成功");

                // After an SMS or email, the share dialog is dismissed and the field is set to
                // null.
                if (fragment.dialog != null) {
                    fragment.dialog.dismiss();
                    fragment.dialog = null;
                }
                return;
            case R.id.share3:
                // The email body is built as HTML, and the subject comes from the share summary.
                String body = fragment.buildShareHtml();
                String subject = fragment.getShareSummary();
                AppUtils.sendEmail(fragment.getActivity(), body, subject, null);
                DATracker.getInstance().trackEvent(TrackingEvents.SHARE_NEWS, 0, AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()), AppUtils.toTrackingValue(fragment.detail.getUser().getUserId()), AppUtils.toTrackingValue(fragment.detail.getUser().getNickname()),
                		AppUtils.toTrackingValue(fragment.detail.getInfoId()), AppUtils.toTrackingValue(fragment.detail.getTitle()), "邮件", "成功");

                if (fragment.dialog != null) {
                    fragment.dialog.dismiss();
                    fragment.dialog = null;
                }
                return;
        }
        // 未绑定的平台先去绑定，已绑定则直接分享
        if (bind == null || !bind.isBound()) {
            fragment.bindWeibo(fragment.shareTarget);
        }
        else
        {
            // Reached only from the five platform buttons, since the other buttons return early.
            fragment.shareWith(fragment.shareTarget);
        }
    }
}
