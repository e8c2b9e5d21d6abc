package com.netease.xone.activity;

import com.netease.framework.util.ToastUtils;
import com.netease.xone.R;

import protocol.ProtocolCallbacks;

/**
 * Ends the edit screen once the server has taken the profile, or shows why it did not.
 */
class EditProfileCallback extends ProtocolCallbacks {
    final ActivityEditProfile activity;

    EditProfileCallback(ActivityEditProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onProfileChanged(int taskId) {
        // Replies to other tasks are ignored, so only the request this screen sent can close it.
        if (taskId == activity.requestId) {
            activity.dismissDialog();
            ToastUtils.showToast(activity, R.string.edit_profile_saved);
            activity.finish();
        }
    }

    @Override
    public void onProfileChangeError(int taskId, int code, String reason) {
        // On error the screen stays open and shows the server's reason, so the user can try again.
        if (taskId == activity.requestId) {
            activity.dismissDialog();
            ToastUtils.showToast(activity, reason);
        }
    }
}
