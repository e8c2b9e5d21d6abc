/*
 * Shows a detailed profile for a User passed as a Parcelable under "user_data", by placing a
 * UserProfileFragment in a FrameLayout built in code; unlike the plain profile screen, it passes
 * the whole object rather than an id.
 */
package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.netease.xone.R;
import com.netease.xone.fragment.UserProfileFragment;

import protocol.meta.User;

public class ActivityProfileDetail extends ActivityX1Base {

    public static void start(Context context, User user) {
        Intent intent = new Intent(context, ActivityProfileDetail.class);
        intent.putExtra("user_data", user);
        // Callers outside an activity need FLAG_ACTIVITY_NEW_TASK for startActivity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read back from the key that start writes.
        User user = (User) getIntent().getParcelableExtra("user_data");

        setTitle(R.string.profile_detail);

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(R.id.activity_profile_detail_container_id);
        setContentView(frameLayout);

        if (findViewById(R.id.activity_profile_detail_container_id) != null) {
            // After recreation the fragment manager restores UserProfileFragment itself, so no new
            // one is created.
            if (savedInstanceState != null) {
                return;
            }

            UserProfileFragment profileFragment = UserProfileFragment
                    .newInstance(user);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();

            fragmentTransaction.replace(
                    R.id.activity_profile_detail_container_id, profileFragment);

            fragmentTransaction.commit();
        }
    }
}
