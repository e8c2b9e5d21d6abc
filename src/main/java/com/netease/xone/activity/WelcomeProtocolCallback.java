/*
 * Runs when a login started from the welcome screen succeeds. It syncs the current account's bound
 * accounts and fetches settings through the service. When a user object is present, it also
 * deletes stored app-info entries for group 13, using the user's id as the sort type.
 */
package com.netease.xone.activity;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.User;
import db.appinfo.AppInfoStore;
import db.appinfo.UserDao;

class WelcomeProtocolCallback extends ProtocolCallbacks {
final ActivityWelcome activity;
    WelcomeProtocolCallback(ActivityWelcome activityWelcome) {
        activity=activityWelcome;
    }
    
    @Override
    public void onLoginSuccess(int taskId, User user) {
        XoneService.getInstance().syncBindingAccounts(UserDao.getInstance().getCurrentAccount());
        XoneService.getInstance().fetchSettings();
        // A null user skips the cleanup, but the sync and settings fetch above still run.
        if (user != null) {
            AppInfoStore.deleteByGroupAndSortType(13L, Long.valueOf(user.userId).longValue());
        }
    }
}
