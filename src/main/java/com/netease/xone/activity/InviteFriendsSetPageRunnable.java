/*
 * Posted task that selects the invite-friends tab whose index was saved in settings, deferring the
 * choice until it runs.
 */
package com.netease.xone.activity;

import app.prefs.SettingPrefs;

class InviteFriendsSetPageRunnable implements Runnable {

    final ActivityInviteFriends activity;

    InviteFriendsSetPageRunnable(ActivityInviteFriends activityinvitefriends) {
        super();
        activity = activityinvitefriends;
    }

    @Override
    public void run() {
        activity.selectTabAt(SettingPrefs.getActivityInviteIndex(activity));
    }
}
