/*
 * Base activity for screens in this package. In onCreate it installs a skin-aware layout inflater,
 * creates the audio status popup, starts tracking, configures the action bar and subscribes a push
 * listener; onDestroy destroys the popup and drops the listener. onPause and onResume pause and
 * resume tracking, cancel push notifications and force portrait. It also keeps at most one
 * progress dialog through showDialog and dismissDialog.
 */
package com.netease.xone.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.util.AppUtils;
import com.actionbarsherlock.app.ActionBar;
import com.netease.xone.common.AppConstants;
import com.netease.framework.activity.ActivityBase;
import com.netease.framework.skin.SkinLayoutInflater;
import com.netease.mobidroid.DATracker;
import com.netease.xone.R;
import com.netease.xone.app.XoneApp;
import com.netease.xone.notification.NotificationHelper;
import com.netease.xone.widget.CustomMessageDialog;
import com.netease.xone.widget.DismissCallback;
import com.netease.xone.widget.popup.AudioPlayPopup;
import push.PushListener;
import push.PushManager;

public class ActivityX1Base extends ActivityBase {
    protected ActionBar actionBar;
    private SkinLayoutInflater layoutFactory;
    private CustomMessageDialog progressDialog;
    private AudioPlayPopup statusView;
    /**
     * Registered with PushManager in onCreate, and removed and cleared in onDestroy.
     */
    private PushListener accountListener = new LiveDialogCallback(this);

    @Override
    protected void onInit() {

    }

    /**
     * Any dialog still showing is dismissed first, so at most one progress dialog is open per
     * activity.
     */
    public void showDialog(Context context, String msg, DismissCallback callback) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new CustomMessageDialog(context, msg, callback);
        progressDialog.show();
    }

    private void setLayoutFactory(boolean needCheck) {
        // needCheck comes from useLayoutFactory, so a subclass returning false still gets a
        // SkinLayoutInflater, only with checking off.
        layoutFactory = new SkinLayoutInflater(getApplicationContext(), needCheck);
        LayoutInflater inflater = getLayoutInflater();
        inflater.setFactory(layoutFactory);
    }

    protected void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Valid only after onCreate, which creates statusView.
     */
    public void toggleStatusView() {
        if (statusView.isShowing()) {
            statusView.hide();
        } else {
            statusView.show();
        }
    }

    /**
     * Subclasses override this to change the flag passed to SkinLayoutInflater.
     */
    protected boolean useLayoutFactory() {
        return true;
    }

    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A LayoutInflater accepts a factory only once and only before it inflates anything, so
        // this runs ahead of super.onCreate.
        setLayoutFactory(useLayoutFactory());
        super.onCreate(savedInstanceState);
        statusView = new AudioPlayPopup(this);

        // AppConstants.IS_ENABLED picks the tracker key, and the version name and channel are
        // reported with it.
        DATracker.enableTracker(this, AppConstants.IS_ENABLED ? "YOUR_DA_APP_KEY_1" : "YOUR_DA_APP_KEY_2", AppUtils.getVersionName(this), AppUtils.getChannel(this));
        actionBar = getSupportActionBar();
        if (actionBar != null && getSupportActionBar() != null) {
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            // ActivityMain shows only the app icon; every other screen gets home-as-up navigation
            // and a title.
            if (!(this instanceof ActivityMain)) {
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setDisplayUseLogoEnabled(true);
            } else {
                actionBar.setIcon(R.drawable.icon_app);
            }
        }
        PushManager.getInstance(this).addListener(accountListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        statusView.destroy();
        PushManager.getInstance(this).removeListener(accountListener);
        accountListener = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        DATracker.getInstance().close();
        // upload tracking data at most every five minutes
        if (System.currentTimeMillis() - XoneApp.getInstance().getStartTime() > 300000L) {
            DATracker.getInstance().upload();
            XoneApp.getInstance().setStartTime(System.currentTimeMillis());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        /* 通知栏消息处理 */
        NotificationHelper.getInstance(getApplicationContext()).cancelPushNotifications();
        DATracker.getInstance().resume();
        // The orientation is requested again on every resume.
        setPortrait();
    }
}
