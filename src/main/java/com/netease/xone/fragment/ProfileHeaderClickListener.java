/*
 * Opens ActivityEditProfile for one's own profile or ActivityProfileDetail for others, passing the
 * loaded User. Clicks before the user detail has loaded do nothing, because user is still null.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.activity.ActivityEditProfile;
import com.netease.xone.activity.ActivityProfileDetail;

class ProfileHeaderClickListener implements View.OnClickListener {
    final ProfileFragment profileFragment;

    ProfileHeaderClickListener(ProfileFragment profilefragment) {
        profileFragment = profilefragment;
    }


    @Override
    public void onClick(View v) {
        if (profileFragment.user != null)
            if (profileFragment.isSelf)
                ActivityEditProfile.start(profileFragment.getActivity(), profileFragment.user);
            else ActivityProfileDetail.start(profileFragment.getActivity(), profileFragment.user);
    }
}
