/*
 * Shows the WbListFragment in a full-size linear container; start launches it and adds NEW_TASK
 * when the context is not an Activity. The fragment is added only on first creation, so after
 * recreation the fragment manager's restored copy is used instead of a duplicate.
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
import com.netease.xone.fragment.WbListFragment;

public class ActivityWBList extends ActivityX1Base {

    public static void start(Context context) {
        Intent i = new Intent(context, ActivityWBList.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setId(R.id.activity_WBList_container_id);
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lp);
        setContentView(layout);

        // The lookup is non-null because the id was set just above, and a saved state means the
        // list fragment already exists.
        if (findViewById(R.id.activity_WBList_container_id) != null) {
            if (savedInstanceState != null) {
                return;
            }
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment listFragment = new WbListFragment();
            transaction.add(R.id.activity_WBList_container_id, listFragment);
            transaction.commit();
        }
    }
}
