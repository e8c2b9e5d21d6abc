/*
 * Watches connectivity changes for ActivityMovieView, using its isTablet field to remember that
 * the last known network was Wi-Fi. When that flag is set and the device is now on mobile data, it
 * clears the flag and shows a confirmation dialog whose cancel button closes the player. Reaching
 * Wi-Fi sets the flag again.
 */
package com.netease.xone.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.MethodTrace;
import com.netease.log.Logger;
import com.netease.framework.util.AlertDialogHelper;
import com.netease.util.NetworkUtil;
import com.netease.xone.R;

/* package */ class NetworkChangeReceiver extends BroadcastReceiver {
    final ActivityMovieView activity;

    /* package */ NetworkChangeReceiver(ActivityMovieView activtity) {
        this.activity = activtity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean mobileNetState = NetworkUtil.isMobileNetwork(context);
        Logger.d(activity.TAG, MethodTrace.getCurrentMethodName() + " begin isWifiNetWork=" + activity.isTablet + " isMobileNetWork=" + mobileNetState);
        // Clearing the flag first means later mobile broadcasts show no further dialog until Wi-Fi
        // has been seen again.
        if (activity.isTablet && mobileNetState) {
            activity.isTablet = false;
            activity.errorDialog = AlertDialogHelper.show(context, 0, -1, R.string.info_video_play_net_title, -1,
                    R.string.info_video_play_ok, R.string.info_video_play_cancel,
                    new NetworkDialogCallback(this));
        }
        if (NetworkUtil.isWifiNetwork(context)) {
            activity.isTablet = true;
        }
        Logger.d(activity.TAG, MethodTrace.getCurrentMethodName() + " end isWifiNetWork=" + activity.isTablet + " isMobileNetWork=" + mobileNetState);
    }
}
