/*
 * Handles the main screen's exit dialog. Only the positive button (-1) finishes the activity and
 * then runs the application's exit handling; any other button leaves the app running.
 */
package com.netease.xone.activity;

import android.content.DialogInterface;
import android.view.View;

import com.netease.framework.util.ButtonCallback;
import com.netease.xone.app.XoneApp;

class MainExitDialogListener implements ButtonCallback {

    final ActivityMain activity;

    MainExitDialogListener(ActivityMain activitymain) {
        super();
        activity = activitymain;
    }

    @Override
    public void onResult(DialogInterface dialoginterface, int i, int j, View view) {
        if (i == -1) {
            activity.finish();
            XoneApp.getInstance().onExit();
        }
    }
}
