package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.netease.xone.R;
import com.netease.xone.fragment.AccountManagerFragment;

/**
 * Hosts the account manager: switch, delete or add an account, or log out to guest.
 */
public class ActivityAccountMgr extends ActivityX1Base {

    /**
     * A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityAccountMgr.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout frameLayout = new FrameLayout(this);
        // The id lets the fragment manager find this code-built container again when the activity
        // is recreated.
        frameLayout.setId(R.id.activity_accmgr_container_id);
        setContentView(frameLayout);

        if (findViewById(R.id.activity_accmgr_container_id) != null) {
            // On restore the fragment manager re-adds the fragment itself, so adding it here would
            // duplicate it.
            if (savedInstanceState != null) {
                return;
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.activity_accmgr_container_id, new AccountManagerFragment());
            fragmentTransaction.commit();
        }
    }
}
