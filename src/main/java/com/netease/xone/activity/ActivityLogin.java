/*
 * Hosts a LoginFragment in a full-size container and offers two start helpers that pass, as
 * extras, whether to switch to the main screen and optionally an error code. The static isVisible
 * flag is true from onCreate until onDestroy, so other code can check whether a login screen
 * exists. Back presses are offered to the fragment before the default handling.
 */
package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.fragment.LoginFragment;

public class ActivityLogin extends ActivityX1Base {

    /**
     * Static and shared by all instances: if two instances overlap, destroying one clears the flag
     * while the other still lives.
     */
    public static boolean isVisible = false;

    private LoginFragment loginFragment;

    public static void start(Context context, boolean toMain) {
        Intent intent = new Intent(context, ActivityLogin.class);
        // CLEAR_TOP removes any activities above an existing ActivityLogin in the task and brings
        // that one to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("switch_to_main", toMain);
        context.startActivity(intent);
    }

    public static void startWithErrorCode(Context context, boolean toMain, int errCode) {
        Intent intent = new Intent(context, ActivityLogin.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("switch_to_main", toMain);
        intent.putExtra("switch_to_login_errcode", errCode);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The fragment consumes the press when handleBackPressed returns true; otherwise the
        // default back handling runs.
        if (loginFragment != null && loginFragment.handleBackPressed())
            return;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isVisible = true;
        
        LinearLayout root = new LinearLayout(this);
        root.setId(R.id.activity_login_container_id);
        android.widget.LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootParams);
        setContentView(root);

        if (findViewById(R.id.activity_login_container_id) != null) {
            // After recreation the restored fragment is not re-added and loginFragment stays null,
            // so back presses go straight to the default handling.
            if (savedInstanceState == null) {
                FragmentManager fraManager = this.getSupportFragmentManager();
                FragmentTransaction fraTransaction = fraManager.beginTransaction();
                loginFragment = new LoginFragment();
                fraTransaction.add(R.id.activity_login_container_id, loginFragment);
                fraTransaction.commit();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isVisible = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's extras are not read here; only the call is logged.
        Logger.verbose("ActivityLogin", "onNewIntent ");
    }

}
