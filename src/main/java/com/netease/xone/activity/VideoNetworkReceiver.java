/*
 * Listens for connectivity broadcasts on behalf of the video activity and warns once when the
 * connection moves from Wi-Fi to a mobile network. The activity's networkConnected flag records
 * whether Wi-Fi was the last network seen. The warning's answer goes to PlayNetDialogListener, and
 * the dialog is kept on the activity.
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

class VideoNetworkReceiver extends BroadcastReceiver {
final ActivityMovieViewAd activity;
    VideoNetworkReceiver(ActivityMovieViewAd activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isMobileNetWork = NetworkUtil.isMobileNetwork(context);
        
        Logger.debug(activity.TAG, MethodTrace.getCurrentMethodName() + " begin isWifiNetWork=" + activity.networkConnected
                + " isMobileNetWork=" + isMobileNetWork);

        // 之前为WiFi网络且当前为移动网络时才提示
        if (activity.networkConnected == true && isMobileNetWork == true) {
            // The flag is cleared before the dialog appears, so later mobile broadcasts add no
            // more dialogs until Wi-Fi is seen again. For example, Wi-Fi then mobile shows the
            // dialog and sets the flag to false; mobile again does nothing; Wi-Fi sets it back to
            // true.
            activity.networkConnected = false;
            activity.alertDialog = AlertDialogHelper.show(context, 0, -1, R.string.info_video_play_net_title, -1,
                    R.string.info_video_play_ok, R.string.info_video_play_cancel, new PlayNetDialogListener(this));
        }

        // The flag is set to true only here. A broadcast that is neither Wi-Fi nor mobile leaves
        // it unchanged.
        if (NetworkUtil.isWifiNetwork(context)) {
            activity.networkConnected = true;
        } 

        Logger.debug(activity.TAG, MethodTrace.getCurrentMethodName() + " end isWifiNetWork=" + activity.networkConnected
                + " isMobileNetWork=" + isMobileNetWork);
    }
}
