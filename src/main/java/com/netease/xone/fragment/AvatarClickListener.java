/*
 * Opens a preview popup of the profile user's avatar when it is tapped, passing the user's id and
 * nickname along; it does nothing when the avatar URL is null or empty.
 */
package com.netease.xone.fragment;

import android.text.TextUtils;
import android.view.View;

import com.netease.xone.view.ImagePreviewPopup;

import protocol.meta.AppImage;

class AvatarClickListener implements View.OnClickListener {

    final UserProfileFragment fragment;

    AvatarClickListener(UserProfileFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        String url = fragment.user.avatar;
        if (!TextUtils.isEmpty(url)) {
            AppImage image = new AppImage("", url, "");
            ImagePreviewPopup.show(fragment.getActivity(), image, fragment.user.userId, fragment.user.nickname);
        }
    }
}
