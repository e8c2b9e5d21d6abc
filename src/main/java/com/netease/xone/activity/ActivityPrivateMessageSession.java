/*
 * Opens a private message conversation with one user, passed as a Parcelable under "user_data".
 * The same User supplies the title, through its nickname, and is handed to the session fragment,
 * which is placed in a FrameLayout built in code.
 */
package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.netease.xone.R;
import com.netease.xone.fragment.PrivateMessageSessionFragment;

import protocol.meta.User;

public class ActivityPrivateMessageSession extends ActivityX1Base {

    public static void start(Context context, User user) {
        Intent intent = new Intent(context, ActivityPrivateMessageSession.class);
        // Without an activity context, Android needs FLAG_ACTIVITY_NEW_TASK to start the session
        // screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("user_data", user);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The User is read back from the same "user_data" key that start writes.
        User user = (User) getIntent().getParcelableExtra("user_data");

        setTitle(user.nickname);

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(R.id.activity_private_message_session_container_id);
        setContentView(frameLayout);

        if (findViewById(R.id.activity_private_message_session_container_id) != null) {
            // When state is restored, the session fragment comes back from the fragment manager,
            // so it is created only on the first launch.
            if (savedInstanceState != null) {
                return;
            }

            PrivateMessageSessionFragment sessionFragment = PrivateMessageSessionFragment.newInstance(user);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();

            fragmentTransaction.replace(
                    R.id.activity_private_message_session_container_id,
                    sessionFragment);

            fragmentTransaction.commit();
        }
    }
}
