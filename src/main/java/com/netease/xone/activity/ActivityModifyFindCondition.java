/*
 * Shows FindConditionFragment inside a FrameLayout container, creating it from a FilterInfo passed
 * as a parcelable extra under "find_friends_filter". The fragment is added only on a fresh start;
 * after recreation the fragment manager restores the existing one.
 */
package com.netease.xone.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.netease.xone.R;
import com.netease.xone.fragment.FindConditionFragment;

import protocol.meta.FilterInfo;

public class ActivityModifyFindCondition extends ActivityX1Base {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // filterInfo is null when the key is absent and is passed on to the fragment as is.
        FilterInfo filterInfo = (FilterInfo) bundle.getParcelable("find_friends_filter");

        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.activity_modify_find_condition_container_id);
        setContentView(root);

        if (findViewById(R.id.activity_modify_find_condition_container_id) != null) {
            // Create the fragment and add it to the layout container
            if (savedInstanceState == null) {
                // Replace rather than add, so the container holds only this fragment.
                FindConditionFragment fragment = FindConditionFragment.newInstance(filterInfo);
                FragmentTransaction fraTransaction = getSupportFragmentManager()
                        .beginTransaction();
                fraTransaction.replace(R.id.activity_modify_find_condition_container_id, fragment);
                fraTransaction.commit();
            }
        }

    }

}
