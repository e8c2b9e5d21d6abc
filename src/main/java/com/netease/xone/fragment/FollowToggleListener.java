/*
 * Toggles following for the user shown on the profile. A follow or unfollow request goes to
 * XoneService, and on an ActivityX1Base a progress dialog is shown that cancels the request if
 * dismissed. The result comes back through ProfileDataCallback's follow handlers.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.R;
import com.netease.xone.activity.ActivityX1Base;
import com.netease.xone.app.XoneApp;
import com.netease.xone.widget.DismissCallback;
import protocol.XoneService;

class FollowToggleListener implements View.OnClickListener {

    final ProfileFragment fragment;

    FollowToggleListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Returns at once if checkLogin refuses, so no request is sent and no dialog is shown.
        if (!XoneApp.getInstance().checkLogin(fragment.getActivity())) {
            return;
        }
        // 提示请稍后
        String msg = "";
        // 请求id
        int taskId = 0;
        // follow == 0 is treated as not followed and sends a follow; any other value sends an
        // unfollow.
        if (fragment.user.follow == 0) {
            // 添加关注
            msg = fragment.getActivity().getString(R.string.doing_add_follow);
            taskId = XoneService.getInstance().followUser(fragment.user.userId);
        } else {
            // 取消关注
            msg = fragment.getActivity().getString(R.string.doing_cancel_follow);
            taskId = XoneService.getInstance().cancelFollow(fragment.user.userId);
        }
        // On an activity that is not an ActivityX1Base, the request is still sent but has no
        // dialog, so it cannot be cancelled from here.
        if (fragment.getActivity() instanceof ActivityX1Base) {
            DismissCallback callback = new FollowActionCallback(this, taskId);
            ((ActivityX1Base) fragment.getActivity()).showDialog(fragment.getActivity(), msg, callback);
        }
    }

}
