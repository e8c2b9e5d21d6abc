package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.netease.xone.R;
import com.netease.xone.fragment.FansFollowType;
import com.netease.xone.fragment.UserListFragment;

/**
 * Shows the fans or the follow list of one user.
 */
public class ActivityFansList extends ActivityX1Base {

    public static void start(Context context, String userId, FansFollowType type) {
        Intent intent = new Intent(context, ActivityFansList.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("fans_follow_type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String userId = getIntent().getStringExtra("user_id");
        FansFollowType type = (FansFollowType) getIntent().getSerializableExtra("fans_follow_type");
        setTitle(type == FansFollowType.fans ? R.string.fans : R.string.follow);

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(R.id.activity_fans_list_container_id);
        setContentView(frameLayout);

        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.activity_fans_list_container_id,
                    UserListFragment.newInstance(userId, type));
            fragmentTransaction.commit();
        }
    }
}
