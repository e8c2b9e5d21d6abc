/*
 * Main screen that hosts MainFragment and receives routing intents from pushes and other screens.
 * The intent action picks a target: "action_go_home" moves the fragment to page 0, while a numeric
 * push type opens the matching list screen; "extra_path" opens an info detail, and
 * "extra_duration" in a later intent opens that URI and exits the app. While alive it registers a
 * protocol status listener and a playback listener and disables the push manager, undoing all
 * three in onDestroy. A splash request is posted 2 s after creation unless a detail page opened,
 * and again on later resumes.
 */
package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.util.MethodTrace;
import com.netease.log.Logger;
import com.netease.framework.util.AlertDialogHelper;
import com.netease.xone.R;
import com.netease.xone.app.XoneApp;
import com.netease.xone.dataMgr.DiscussSendTask;
import com.netease.xone.fragment.FansFollowType;
import com.netease.xone.fragment.MainFragment;
import db.appinfo.UserDao;
import media.PlaybackListener;
import media.PlayerManager;
import protocol.ProtocolCallbacks;
import protocol.XoneService;
import push.MessageStore;
import push.PushManager;

public class ActivityMain extends ActivityX1Base implements PlaybackListener {

    String tag = ActivityMain.class.getSimpleName();

    DiscussSendTask dataManager = null;

    /**
     * Keeps splashRunnable from being posted a second time while one post is still waiting.
     */
    boolean splashPending = false;

    boolean firstResume = true; // onResume handles the second and later calls

    private MainFragment mainFragment;

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * path may be null; openInfoDetail treats null as empty and then opens nothing.
     */
    public static void start(Context context, String path) {
        if (context != null) {
            Intent intent = new Intent(context, ActivityMain.class);
            if (!(context instanceof Activity))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TOP removes screens stacked above an existing main screen so the intent
            // reaches it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("extra_path", path);
            context.startActivity(intent);
        }
    }

    /**
     * duration holds a string that onNewIntent parses as a URI and opens; operate false skips
     * opening it, but the app exits either way.
     */
    public static void startWithDuration(Context context, String duration, boolean operate) {
        if (context != null) {
            Intent actIntent = new Intent(context, ActivityMain.class);
            actIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            actIntent.putExtra("extra_duration", duration);
            actIntent.putExtra("extra_operate", operate);
            context.startActivity(actIntent);
        }
    }

    private void redirectToPage(final Intent intent) {
        // The action carries either "action_go_home" or a push type written as a decimal number.
        String realPushType = intent.getAction();
        if (!TextUtils.isEmpty(realPushType)) {
            if (realPushType.equals("action_go_home")) {
                Logger.debug(tag, "redirectToPage go home ");
                // mainFragment is null after recreation from saved state, so a go-home request is
                // then ignored.
                if (mainFragment != null)
                    mainFragment.setCurrentPage(0);
            } else {
                try {
                    // Non-numeric actions such as the launcher's android.intent.action.MAIN throw
                    // NumberFormatException, which is caught below and only printed.
                    int pushType = Integer.valueOf(realPushType);
                    if (pushType > 0) {
                        Logger.debug(tag, "redirectToPage push type is " + pushType);
                        // Push types 1 and above 7 match no case and do nothing; e.g. action "2"
                        // opens the private message list.
                        switch (pushType) {
                            case 7:
                                ActivityFansList.start(ActivityMain.this,
                                        UserDao.getInstance().getCurrentUserId(), FansFollowType.fans);
                                break;
                            case 2:
                                ActivityPMList.start(ActivityMain.this);
                                // Only type 2 also clears its stored push messages once the list
                                // is opened.
                                MessageStore.deleteByType(getApplicationContext(), pushType);
                                break;
                            case 3:
                                ActivityAtMeList.start(ActivityMain.this, 0);
                                break;
                            case 4:
                                ActivityCommentMeDiscussList.start(ActivityMain.this);
                                break;
                            case 5:
                                ActivityPraiseMeList.start(ActivityMain.this);
                                break;
                            case 6:
                                ActivityDynamicList.start(ActivityMain.this);
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true only when a non-empty id started a detail screen; onCreate uses this to skip
     * the splash request.
     */
    private boolean openInfoDetail(String infoId) {
        boolean res = false;
        if (!TextUtils.isEmpty(infoId)) {
            ActivityInfoDetail.start(this, infoId);
            res = true;
        }
        return res;
    }

    /**
     * Set when the back key goes down and consumed when it comes up, so a back release without a
     * matching press here shows no dialog.
     */
    private boolean backKeyPressed = false;

    public void showExitDialog() {
        AlertDialogHelper.show(this, 0, R.string.tip, R.string.exit_app, -1, R.string.sure,
                R.string.cancel, new MainExitDialogListener(this));
    }

    private ProtocolCallbacks statusListener = new MainProtocolCallback(this);

    private Runnable splashRunnable = new MainRequestRunnable(this);

    boolean finishAfterPlay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.info(
                tag,
                MethodTrace.getCurrentMethodName()
                        + " savedInstanceState="
                        + ((savedInstanceState == null) ? "null" : savedInstanceState
                                .toString()));

        actionBar.setDisplayHomeAsUpEnabled(false);

        if (findViewById(android.R.id.content) != null) {
            // Only a fresh start creates the fragment; after recreation the fragment manager
            // restores it and mainFragment stays null.
            if (savedInstanceState == null) {
                FragmentManager fraManager = this.getSupportFragmentManager();
                FragmentTransaction fraTransaction = fraManager.beginTransaction();
                mainFragment = MainFragment.newInstance((Parcelable) null);
                fraTransaction.replace(android.R.id.content, mainFragment, null);
                fraTransaction.commit();
            }
        }

        Intent intent = getIntent();

        if (intent != null) {
            redirectToPage(intent);
        }

        XoneService.getInstance().addListener(statusListener);

        PushManager mgr = PushManager.getInstance(getApplicationContext());
        // Push handling is disabled while the main screen exists and re-enabled in onDestroy.
        mgr.setEnabled(false);

        // With no info detail to open, the splash request runs 2 s later and splashPending marks
        // it as scheduled.
        if (!openInfoDetail(intent.getStringExtra("extra_path"))) {
            splashPending = true;
            new Handler().postDelayed(splashRunnable, 2000);
        }

        PlayerManager.getInstance().addListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug(tag, MethodTrace.getCurrentMethodName());

        PushManager mgr = PushManager.getInstance(getApplicationContext());
        // Re-enables pushes and drops both listeners, mirroring the registrations made in
        // onCreate.
        mgr.setEnabled(true);

        XoneService.getInstance().removeListener(statusListener);

        mainFragment = null;

        dataManager = null;

        PlayerManager.getInstance().removeListener(this);

        // ActivityLiveDialog finishes itself when either extra is null, so this start only makes
        // the instance that receives it finish.
        ActivityLiveDialog.start(this, null, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back press is only flagged and reported as handled; the exit dialog appears on key
        // up.
        boolean proceed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backKeyPressed = true;
        } else {
            backKeyPressed = false;
            proceed = super.onKeyDown(keyCode, event);
        }
        return proceed || backKeyPressed;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean proceed = false;
        // Shows the exit confirmation instead of finishing; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && backKeyPressed) {
            backKeyPressed = false;
            showExitDialog();
            return true;
        }
        backKeyPressed = false;
        proceed = super.onKeyUp(keyCode, event);
        return proceed;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra_duration value is parsed below as a URI to open.
        String path = intent.getStringExtra("extra_duration");
        if (!TextUtils.isEmpty(path)) {
            finishAfterPlay = true;
            // Defaults to true, so the URI is opened unless the sender passed false.
            boolean go = intent.getBooleanExtra("extra_operate", true);
            if (go) {
                try {
                    // With no app able to view the URI, startActivity throws; the error is printed
                    // and the exit below still runs.
                    Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
                    startActivity(notificationIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The screen finishes and then the application's onExit runs, whether or not the URI
            // opened.
            finish();
            XoneApp.getInstance().onExit();
        } else {
            redirectToPage(intent);
            Logger.debug(tag, "onNewIntent");
            // The result is ignored here, so no splash request is posted on this path.
            openInfoDetail(intent.getStringExtra("extra_path"));
        }
    }

    // The items that play audio follow the player themselves; the main screen only listens.
    @Override
    public void onPlaying() {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onPreparing() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rescheduled on each later resume only while no splash request is pending; the runnable
        // clears splashPending when it runs.
        if (splashPending == false && !firstResume) {
            splashPending = true;
            new Handler().postDelayed(splashRunnable, 2000);
        }
        // The first onResume follows onCreate, which already chose whether to post the splash
        // request, so it only clears the flag.
        if (firstResume) {
            firstResume = false;
        }
    }
}
