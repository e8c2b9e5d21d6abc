package com.netease.xone.app;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.netease.app.AppContext;
import com.netease.image.ImageLoader;
import com.netease.log.Logger;
import com.netease.mobidroid.DATracker;
import com.netease.xone.activity.ActivityLogin;

import app.BaseApplication;
import app.prefs.SettingPrefs;
import db.appinfo.UserAccount;
import db.appinfo.UserDao;
import media.PlayerManager;
import protocol.XoneService;
import push.PushManager;

/**
 * The application: sets the shared context and starts the parts that nothing else starts (image
 * read mode, voice player service, push).
 */
public class XoneApp extends BaseApplication {

    private static final String TAG = "XoneApp";

    /**
     * When tracking data was last uploaded; ActivityX1Base uploads at most every five minutes.
     */
    private long startTime;

    public static XoneApp getInstance() {
        return (XoneApp) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setContext(this);
        // The first five-minute upload window counts from launch.
        startTime = System.currentTimeMillis();
        // Same values as the read-mode switch in the settings: 1 loads no pictures from the net.
        ImageLoader.sNetworkPolicy = SettingPrefs.isReadModeText(this) ? 1 : 0;
        PlayerManager.getInstance().bindService(this);
        PushManager.getInstance(this).start();
    }

    /**
     * True when a user is logged in; otherwise opens the login screen and returns false.
     */
    public boolean checkLogin(Context context) {
        if (UserDao.getInstance().isLoggedIn()) {
            return true;
        }
        ActivityLogin.start(context, false);
        return false;
    }

    /**
     * Logs in again with the current account, or anonymously when there is none, and returns the
     * id of the login request.
     */
    public int registerDevice() {
        UserAccount user = UserDao.getInstance().getCurrentUser();
        // A stored anonymous account logs in as a guest again rather than with a password. account
        // must not be null.
        if (user == null || user.account.equals(UserDao.anonymousAccount)) {
            return XoneService.getInstance().loginAsGuest();
        }
        return XoneService.getInstance().login(user.type, user.account, user.password);
    }

    /**
     * Ends the app after its last screen has finished: stops the player and push, uploads the
     * tracking data.
     */
    public void onExit() {
        PlayerManager.getInstance().stop();
        PushManager.getInstance(this).stop();
        DATracker.getInstance().upload();
        // killProcess ends the process at once, so everything that has to run goes before it.
        Process.killProcess(Process.myPid());
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Setting this restarts the five-minute upload window.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * CrashHandler does not pass the crash on, so the process is ended here.
     */
    @Override
    public void onCrash(Throwable ex) {
        // The crash is logged first, since nothing runs after killProcess.
        Logger.error(TAG, Log.getStackTraceString(ex));
        Process.killProcess(Process.myPid());
    }
}
