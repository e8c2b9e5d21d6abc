/*
 * Hosts a HeadlineFragment in a display mode passed by the caller, and signs in to XoneService on
 * every creation. It registers a callback listener and logs in with the current user. When that
 * user is missing or anonymous, it uses the most recent stored user instead, and falls back to a
 * guest login when there is none. It also requests subject input tips. Slide animations play on
 * open and close, and onDestroy unregisters the listener and clears three stored record sets.
 */
package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.netease.xone.R;
import com.netease.xone.fragment.HeadlineFragment;
import db.appinfo.AppInfoStore;
import db.appinfo.UserAccount;
import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;

public class ActivityWelcome extends ActivityX1Base {

    /**
     * Created per instance; it is added in onCreate and removed in onDestroy, so callbacks reach
     * this activity only while it exists.
     */
    private ProtocolCallbacks listener = new WelcomeProtocolCallback(this);
    private int toutiaoMode;

    public static void start(Context context, int mode) {
        Intent i = new Intent(context, ActivityWelcome.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        i.putExtra("toutiao_mode", mode);
        context.startActivity(i);
        // The opening animation can be overridden only through a calling Activity; other contexts
        // keep the default transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.push_right_in,
                    R.anim.keep_still);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish so that the exit animation applies to this closing
        // transition.
        overridePendingTransition(0, R.anim.push_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 is the mode used when no extra is present.
        toutiaoMode = -1;
        if (getIntent() != null) {
            toutiaoMode = getIntent().getIntExtra("toutiao_mode", -1);
        }

        FrameLayout layout = new FrameLayout(this);
        layout.setId(R.id.activity_welcome_container_id);
        setContentView(layout);

        if (findViewById(R.id.activity_welcome_container_id) != null && savedInstanceState == null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.activity_welcome_container_id, HeadlineFragment.newInstance(toutiaoMode), null);
            transaction.commit();
        }

        // The listener is added before any login or tips request is sent.
        XoneService.getInstance().addListener(listener);
        UserAccount user = UserDao.getInstance().getCurrentUser();
        // A user whose account equals UserDao.anonymousAccount counts the same as no current user.
        if (user == null || user.account.equals(UserDao.anonymousAccount)) {
            user = UserDao.getInstance().queryLatestUser(true);
        }
        if (user != null) {
            XoneService.getInstance().login(user.type, user.account, user.password);
        } else {
            XoneService.getInstance().loginAsGuest();
        }

        XoneService.getInstance().getSubjectInputTips();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XoneService.getInstance().removeListener(listener);
        // Removes stored entries for group 14 with sort values 1, 2 and 3, passing null info and
        // detail for each.
        AppInfoStore.deleteByGroupSortInfoAndDetail(
                14L,
                1L,
                (String) null, (String) null);
        AppInfoStore.deleteByGroupSortInfoAndDetail(
                14L,
                2L,
                (String) null, (String) null);
        AppInfoStore.deleteByGroupSortInfoAndDetail(
                14L,
                3L,
                (String) null, (String) null);
    }
}
