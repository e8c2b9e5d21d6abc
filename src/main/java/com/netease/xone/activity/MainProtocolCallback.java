/*
 * Answers protocol events for the main screen: a version check may open the update screen, login
 * and update demands open their screens, and loop-back messages either handle an account switch or
 * start a discussion send task. An account switch stops playback and clears push notifications. If
 * push is on, it also restarts push five seconds later through MainRestartPushRunnable.
 */
package com.netease.xone.activity;

import android.os.Handler;
import android.text.TextUtils;

import app.util.AppUtils;
import app.util.MethodTrace;
import app.prefs.SettingPrefs;
import com.netease.log.Logger;
import com.netease.xone.notification.NotificationHelper;
import com.netease.xone.dataMgr.DiscussSendTask;
import media.PlayerManager;
import protocol.ProtocolCallbacks;
import protocol.meta.CheckVersionInfo;
import protocol.meta.LoopBack;

class MainProtocolCallback extends ProtocolCallbacks {

    final ActivityMain activity;

    MainProtocolCallback(ActivityMain activitymain) {
        super();
        activity = activitymain;
    }

    @Override
    public void onCheckVersion(int i, CheckVersionInfo checkversioninfo) {
        // An update is offered only when the server version is newer than the installed one and
        // newer than the last version already offered. Storing it first means a repeated reply is
        // ignored: with 1.2 installed and 1.3 offered, 1.3 is stored, and a second 1.3 reply no
        // longer passes the check.
        if (checkversioninfo != null
                && AppUtils.compareVersion(AppUtils.getVersionName(activity), checkversioninfo.version) < 0
                && AppUtils.compareVersion(checkversioninfo.version, SettingPrefs.getLatestVersion(activity)) > 0) {
            SettingPrefs.setLatestVersion(activity, checkversioninfo.version);
            ActivityUpdateApp.start(activity, checkversioninfo.updateAddress,
                    checkversioninfo.description, checkversioninfo.version);
        }
    }

    @Override
    public void onLoginRequired(int i, int j, String s) {
        // The isVisible flag keeps repeated login errors from opening several login screens on top
        // of each other.
        if (!ActivityLogin.isVisible) {
            ActivityLogin.startWithErrorCode(activity, true, j);
        }
    }

    @Override
    public void onLoopBack(int i, Object obj) {
        if (obj != null && (obj instanceof LoopBack)) {
            LoopBack loopback = (LoopBack) obj;
            switch (loopback.mType) {
                default:
                    break;
                case 2:
                    Logger.debug(activity.tag, "switch_account");
                    PlayerManager.getInstance().stop();
                    NotificationHelper.getInstance(activity.getApplicationContext())
                            .cancelPushNotifications();
                    // Null or non-Boolean data skips restarting the main screen, but the push
                    // restart below still runs.
                    if (loopback.mData != null && (loopback.mData instanceof Boolean)) {
                        Logger.debug(activity.tag, "switch_account mData is " + loopback.mData);
                        // Only Boolean true brings the main screen back to the front, closing the screens above it.
                        if (((Boolean) loopback.mData).booleanValue()) {
                            ActivityMain.start(activity);
                        }
                    }
                    if (SettingPrefs.isPushOn(activity.getApplicationContext())) {
                        Handler handler = new Handler();
                        handler.postDelayed(new MainRestartPushRunnable(this), 5000L);
                    }
                    break;
                case 11:
                    // The send task arrives in the loop-back data and replaces the activity's
                    // dataManager. A null payload leaves dataManager null, and nothing starts.
                    activity.dataManager = (DiscussSendTask) loopback.mData;
                    if (activity.dataManager != null) {
                        activity.dataManager.start();
                    }
                    break;
            }
        }
    }

    @Override
    public void onUpdateRequired(int i, int j, String s) {
        Logger.error(activity.tag, MethodTrace.getCurrentMethodName());
        // finishAfterPlay also works as a one-time latch, so only the first update demand with a
        // non-empty message opens the dialog.
        if (!activity.finishAfterPlay && !TextUtils.isEmpty(s)) {
            ActivityUpdateDialog.start(activity, s);
            activity.finishAfterPlay = true;
        }
    }
}
