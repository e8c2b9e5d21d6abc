/*
 * Handles share results for InviteMessageFragment. Both outcomes hide the loading dialog and show
 * a toast. When shareBind is set, a tracking event with the current user id and nickname records
 * success or failure. Success also finishes the activity, while failure leaves the screen open
 * with the edited message.
 */
package com.netease.xone.fragment;

import android.text.TextUtils;

import com.netease.mobidroid.DATracker;
import com.netease.share.ShareCallback;
import com.netease.share.ShareResponse;
import com.netease.share.ShareType;
import com.netease.xone.common.TrackingEvents;
import com.netease.xone.R;
import db.appinfo.UserDao;
import app.util.AppUtils;

class ShareResultCallback extends ShareCallback {
    final InviteMessageFragment fragment;

    ShareResultCallback(InviteMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShareSuccess(int requestId, ShareResponse rawResponse) {
        // Acts only on the request whose id matches sendRequestId; results for other share tasks
        // are ignored.
        if (requestId == fragment.sendRequestId) {
            fragment.dismissLoadingDialog();
            fragment.showToast(R.string.sending_blog_sucess);

            if (fragment.shareBind != null) {
                // ap is a display label picked by platform; a platform that matches none of the
                // checks leaves it empty.
                String ap = "";
                if (fragment.shareBind.getPlatform().equals(ShareType.Sina)) {
                    ap = "新浪微博";
                } else if (fragment.shareBind.getPlatform().equals(ShareType.Renren)) {
                    ap = "人人";
                } else if (fragment.shareBind.getPlatform().equals(ShareType.Qqmblog)) {
                    ap = "腾讯微博";
                }
                // Values pass through AppUtils.toTrackingValue before tracking. The success event
                // carries the platform label, and the failure event does not.
                DATracker.getInstance().trackEvent(TrackingEvents.INVITE_FRIEND, 0,
                        AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()), "0",
                        AppUtils.toTrackingValue(fragment.nickname), ap, TrackingEvents.SUCCESS);
            }

            fragment.getActivity().finish();
        }
    }

    @Override
    public void onShareFailure(int requestId, ShareResponse err) {
        if (requestId == fragment.sendRequestId) {
            fragment.dismissLoadingDialog();
            // A failure with no response or an empty message falls back to the generic send error
            // string.
            if (err != null && !TextUtils.isEmpty(err.getMessage())) {
                fragment.showToast(err.getMessage());
            } else {
                fragment.showToast(R.string.sending_blog_error);
            }

            if (fragment.shareBind != null) {
                if (fragment.shareBind.getPlatform().equals(ShareType.Sina)) {
                } else if (fragment.shareBind.getPlatform().equals(ShareType.Renren)) {
                } else if (fragment.shareBind.getPlatform().equals(ShareType.Tencent)) {
                }

                DATracker.getInstance().trackEvent(TrackingEvents.INVITE_FRIEND, 0,
                        AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()), "0",
                        AppUtils.toTrackingValue(fragment.nickname), TrackingEvents.FAILURE);
            }

        }
    }
}
