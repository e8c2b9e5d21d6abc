/*
 * Shows a user's profile through ProfileFragment: start passes the user id as a string extra, and
 * onCreate builds a FrameLayout container and adds the fragment only on a fresh launch.
 */
package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.netease.xone.R;
import com.netease.xone.fragment.ProfileFragment;

public class ActivityProfile extends ActivityX1Base {

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, ActivityProfile.class);
        intent.putExtra("user_id", userId);
        // FLAG_ACTIVITY_NEW_TASK is needed when the caller is not an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // null when the extra is absent; it is passed to the fragment as is.
        String userId = getIntent().getStringExtra("user_id");
        setTitle(R.string.profile_title);

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(R.id.activity_profile_container_id);
        setContentView(frameLayout);

        if (findViewById(R.id.activity_profile_container_id) != null) {
            // Restored state already holds the profile fragment, so the transaction runs only when
            // there is no saved state.
            if (savedInstanceState != null) {
                return;
            }

            ProfileFragment profileFragment = ProfileFragment.newInstance(
                    userId, true);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();

            fragmentTransaction.replace(R.id.activity_profile_container_id,
                    profileFragment);

            fragmentTransaction.commit();
        }
    }
}
