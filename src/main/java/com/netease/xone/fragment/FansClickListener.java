/*
 * Opens ActivityFansList in fans mode when clicked, using the held fragment's Activity and the
 * signed-in user's id from UserDao rather than the fragment's userId.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.activity.ActivityFansList;

import db.appinfo.UserDao;

class FansClickListener implements View.OnClickListener {
    final ProfileFragment profileFragment;

    FansClickListener(ProfileFragment profilefragment) {
        profileFragment = profilefragment;
    }


    @Override
    public void onClick(View v) {
        ActivityFansList.start(profileFragment.getActivity(), UserDao.getInstance().getCurrentUserId(),
                FansFollowType.fans);
    }

}
