/*
 * Runs the binding flow of WbBindFragment, chosen by an integer type. start launches it directly,
 * while startFromFragment launches it for a result so that the calling fragment gets the outcome.
 * onCreate finishes when the type is missing or not positive. Otherwise it adds a WbBindFragment
 * on first creation, or looks up the restored one after recreation. onActivityResult hands results
 * to that fragment's SSO handler to complete the authorization.
 */
package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.netease.xone.R;
import com.netease.xone.fragment.WbBindFragment;

public class ActivityWBBind extends ActivityX1Base {

    public static void start(Context context, int type) {
        Intent i = new Intent(context, ActivityWBBind.class);
        i.putExtra("wb_type", type);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    public static void startFromFragment(Fragment fragment, int type) {
        Intent i = new Intent(fragment.getActivity(), ActivityWBBind.class);
        i.putExtra("wb_type", type);
        // Starting through the fragment routes the result to that fragment rather than to its
        // activity, with 4096 as the request code it receives.
        fragment.startActivityForResult(i, 4096);
    }

    /**
     * Stays null when onCreate finishes early for a bad type; in that case results are ignored.
     */
    private WbBindFragment bindFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // bindFragment is set on first creation and looked up again after recreation; results
        // are forwarded when it exists.
        if (bindFragment != null) {
            if (bindFragment.getSsoHandler() != null) {
                // Every request code is forwarded unfiltered, and only when the fragment has an
                // SSO handler.
                bindFragment.getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setId(R.id.activity_WBBind_container_id);
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lp);
        setContentView(layout);

        Intent intent = getIntent();
        int type = 0;
        if (intent != null) {
            type = intent.getIntExtra("wb_type", 0);
        }
        // 0 is both the missing-extra default and a rejected value; for example, a wb_type of 0 or
        // -1 closes the screen.
        if (type <= 0) {
            finish();
            return;
        }

        if (findViewById(R.id.activity_WBBind_container_id) != null) {
            if (savedInstanceState != null) {
                // The field itself is not saved, so reassigning it here keeps onActivityResult
                // forwarding after rotation.
                bindFragment = (WbBindFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.activity_WBBind_container_id);
                return;
            }
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            bindFragment = WbBindFragment.newInstance(0, type);
            transaction.add(R.id.activity_WBBind_container_id, bindFragment);
            transaction.commit();
        }
    }

}
