/*
 * Ends a share started by ShareFragment. Both outcomes close the fragment's progress dialog and
 * log one SHARE_NEWS tracking event with the current account, the shared item's author, id and
 * title, the channel's display name and the outcome. Success shows a toast, returns a share_result
 * extra of true with RESULT_OK and finishes the activity. Failure shows the service's message, or
 * a default one, and leaves the screen open.
 */
package com.netease.xone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.framework.util.ToastUtils;
import com.netease.mobidroid.DATracker;
import com.netease.share.ShareCallback;
import com.netease.share.ShareResponse;
import com.netease.share.ShareType;
import com.netease.xone.common.TrackingEvents;

import app.util.AppUtils;
import db.appinfo.UserDao;

class ShareSendCallback extends ShareCallback {
    final ShareFragment fragment;

    ShareSendCallback(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShareSuccess(int id, ShareResponse rsp) {
        // The dialog is set to null after dismissal, so a second reply finds nothing to dismiss.
        if (fragment.progressDialog2 != null && fragment.progressDialog2.isShowing()) {
            fragment.progressDialog2.dismiss();
            fragment.progressDialog2 = null;
        }

        // A channel outside these five leaves the empty name in the event.
        String channel = "";
        if (fragment.channel.equals((ShareType.Netease)))
            channel = "网易微博";
        else if (fragment.channel.equals(ShareType.Tencent))
            channel = "QQ空间";
        else if (fragment.channel.equals(ShareType.Renren))
            channel = "人人";
        else if (fragment.channel.equals(ShareType.Sina))
            channel = "新浪微博";
        else if (fragment.channel.equals(ShareType.Qqmblog))
            channel = "腾讯微博";

        // The first tracked value is the account that shared. The next values describe the item's
        // author and the item itself.
        DATracker.getInstance().trackEvent(TrackingEvents.SHARE_NEWS, 0, AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
                AppUtils.toTrackingValue(fragment.shareInfo.getUser().getUserId()), AppUtils.toTrackingValue(fragment.shareInfo.getUser().getNickname()), AppUtils.toTrackingValue(fragment.shareInfo.getInfoId()),
                AppUtils.toTrackingValue(fragment.shareInfo.getTitle()), channel, "成功");

        ToastUtils.showToast(fragment.getActivity(), "分享成功");
        Intent intent = new Intent();
        intent.putExtra("share_result", true);
        // The caller sees RESULT_OK with share_result set to true only on this path.
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }

    @Override
    public void onShareFailure(int id, ShareResponse rsp) {
        if (fragment.progressDialog2 != null && fragment.progressDialog2.isShowing()) {
            fragment.progressDialog2.dismiss();
            fragment.progressDialog2 = null;
        }

        // A null response shows no toast at all. An empty message falls back to the default
        // failure text.
        if (rsp != null) {
            String toastMsg = TextUtils.isEmpty(rsp.getMessage()) ? "分享失败"
                    : rsp.getMessage();
            ToastUtils.showToast(fragment.getActivity(), toastMsg);
        }

        String channel = "";
        if (fragment.channel.equals((ShareType.Netease)))
            channel = "网易微博";
        else if (fragment.channel.equals(ShareType.Tencent))
            channel = "QQ空间";
        else if (fragment.channel.equals(ShareType.Renren))
            channel = "人人";
        else if (fragment.channel.equals(ShareType.Sina))
            channel = "新浪微博";
        else if (fragment.channel.equals(ShareType.Qqmblog))
            channel = "腾讯微博";

        DATracker.getInstance().trackEvent(TrackingEvents.SHARE_NEWS, 0, AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
                AppUtils.toTrackingValue(fragment.shareInfo.getUser().getUserId()), AppUtils.toTrackingValue(AppUtils.toTrackingValue(fragment.shareInfo.getUser().getNickname())), AppUtils.toTrackingValue(fragment.shareInfo.getInfoId()),
                AppUtils.toTrackingValue(fragment.shareInfo.getTitle()), channel, "失败");
    }
}
