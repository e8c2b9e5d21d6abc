package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.netease.xone.R;
import com.netease.xone.fragment.AdviceListFragment;

/**
 * Hosts the notices, in a code-built container.
 */
public class ActivityAdviceList extends ActivityX1Base {

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityAdviceList.class);
        // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.msgbubble_advice);

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(R.id.activity_advice_list_container_id);
        setContentView(frameLayout);

        // The fragment is placed only on a fresh start; after recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.activity_advice_list_container_id,
                    AdviceListFragment.newInstance());
            fragmentTransaction.commit();
        }
    }
}
