/*
 * Shows the private message list in a FrameLayout built in code; start launches it from any
 * Context, and onCreate adds the list fragment only on a fresh start.
 */
package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.netease.xone.R;
import com.netease.xone.fragment.PrivateMessageListFragment;

public class ActivityPMList extends ActivityX1Base {

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is not
     * an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityPMList.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTitle(R.string.msgbubble_private_message);

        FrameLayout frameLayout = new FrameLayout(this);
        // The container needs this id before the transaction, because replace targets it by id.
        frameLayout.setId(R.id.activity_private_list_container_id);
        setContentView(frameLayout);

        if (findViewById(R.id.activity_private_list_container_id) != null) {
            // On recreation the fragment manager restores the existing fragment, so adding a new
            // one would put a duplicate on top.
            if (savedInstanceState != null) {
                return;
            }

            PrivateMessageListFragment pmListFragment = PrivateMessageListFragment.newInstance();

            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();

            fragmentTransaction.replace(
                    R.id.activity_private_list_container_id, pmListFragment);

            fragmentTransaction.commit();
        }
    }
}
